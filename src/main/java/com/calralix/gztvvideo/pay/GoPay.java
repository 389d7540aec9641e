package com.calralix.gztvvideo.pay;

/**
 * handleOrderInfo receives the order reference; startPay begins payment for it.
 */
public interface GoPay {
    /**
     * @param orderInfo 订单号
     */
    void handleOrderInfo(String orderInfo);

    /**
     * 启动支付
     * @param orderId 订单号
     */
    void startPay(String orderId);

}
