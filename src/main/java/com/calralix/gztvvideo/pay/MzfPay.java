/*
 * Starts a web-based payment and polls the server until the order is reported paid.
 * requestPayNewOrder posts the goods and pay channel to the given URL, opens the returned payment
 * URL in a browser, and extracts the order id from its WIDout_trade_no parameter. handleOrderInfo
 * waits three seconds, then startPay repeatedly calls "/video/success-order" for that id. The
 * shared view is disabled while a request is pending, and the shared orderCheckTask field is what
 * both rescheduling and cancelling act on.
 */
package com.calralix.gztvvideo.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.calralix.gztvvideo.R;
import com.calralix.gztvvideo.eventbus.RefreshMine;
import com.calralix.gztvvideo.eventbus.RefreshPaySuccess;
import com.calralix.gztvvideo.net.HttpUtils;
import com.calralix.gztvvideo.net.ReaderParams;
import com.calralix.gztvvideo.ui.utils.MyToash;
import com.calralix.gztvvideo.utils.LanguageUtil;

import org.greenrobot.eventbus.EventBus;

public class MzfPay extends ReaderPay {
    /**
     * Same activity handed to the superclass, kept here to launch the browser intent and show the
     * success toast.
     */
    Activity mActivity;
    public MzfPay(Activity activity,View view) {
        super(activity, view);
        this.mActivity =activity;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler();

    @Override
    public void handleOrderInfo(final String orderInfo) {
        // Thread.sleep blocks the thread that calls this, here the response callback's thread, for
        // 3000 ms before polling starts.
        try {
            Thread.sleep(3000);
            startPay(orderInfo);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * 网页
     */
    public void requestPayNewOrder(final String url, final String goods_id, final int payType) {
        // Blocks repeat taps; the error callbacks shown here turn it back on.
        view.setClickable(false);
        ReaderParams params = new ReaderParams(context);
        params.putExtraParams("goods_id", goods_id);
        params.putExtraParams("pay_channel_id", payType);
        HttpUtils.getInstance(context).sendRequestRequestParams(url,
                params.generateParamsJson(),
                true,
                new HttpUtils.ResponseListener() {
                    @Override
                    public void onErrorResponse(String databack) {
                        if (view != null) {
                            view.setClickable(true);
                        }
                    }

                    @Override
                    public void onResponse(String databack) {
                        // The literal "false" means no payment URL was issued, so no browser is
                        // opened and no polling starts.
                        if (!databack.equals("false")) {
                            Uri uri = Uri.parse(databack);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            mActivity.startActivity(intent);
                            // "WIDout_trade_no=" is 16 characters, so +16 skips the key.
                            // "...?WIDout_trade_no=A1&x=2" yields "A1&x=2", then "A1". With no "&"
                            // after the id, the rest of the URL is the id.
                            String orderid = databack.substring(databack.indexOf("WIDout_trade_no=")+16 ,databack.length());
                            String orderStr = orderid.indexOf("&") < 0 ? orderid : orderid.substring(0,orderid.indexOf("&"));
                            handleOrderInfo(orderStr);
                        }
                    }
                });
    }

    /**
     * removeCallbacks reads this field at call time, so a later startPay call replaces which task
     * gets cancelled.
     */
    Runnable orderCheckTask;
    /**
     * @param orderId 订单号
     */
    @Override
    public void startPay(final String orderId) {
        orderCheckTask = new Runnable() {
            @Override
            public void run() {
                ReaderParams params = new ReaderParams(context);
                params.putExtraParams("order_id", orderId);
                HttpUtils.getInstance(context).sendRequestRequestParams("/video/success-order", params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
                    @Override
                    public void onErrorResponse(String databack) {
                        if (view!=null){
                            view.setClickable(true);
                        }
                        // A network error ends polling for good.
                        mHandler.removeCallbacks(orderCheckTask);
                    }

                    @Override
                    public void onResponse(String databack) {
                        // Only the exact string "true" counts as paid; on success the toast shows
                        // and two events go out so other screens can refresh.
                        if (databack.equals("true")) {
                            mHandler.removeCallbacks(orderCheckTask);
                            MyToash.ToashSuccess(mActivity, LanguageUtil.getString(mActivity, R.string.PayActivity_zhifuok));
                            EventBus.getDefault().post(new RefreshMine());
                            EventBus.getDefault().post(new RefreshPaySuccess(true));

                        } else {
                            // Any other reply reposts the same task 100 ms later, so checks repeat
                            // until "true" or an error arrives.
                            mHandler.postDelayed(orderCheckTask, 100);
                        }
                    }

                });
            }
        };
        // The first check runs on a new plain thread; every later one goes through mHandler.
        new Thread(orderCheckTask).start();
    }
}
