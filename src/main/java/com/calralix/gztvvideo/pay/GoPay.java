package com.calralix.gztvvideo.pay;

/**
 * handleOrderInfo receives the order reference; startPay begins payment for it.
 */
public interface GoPay {
    /**
     * @param OrderInfo 订单号
     */
    void handleOrderInfo(String OrderInfo);

    /**
     * 启动支付
     * @param orderId 订单号
     */
    void startPay(String orderId);

}
