package com.calralix.gztvvideo.pay;

import android.app.Activity;
import android.view.View;

/**
 * The base of the payment ways: keeps the activity as context and the view that starts paying.
 */
public abstract class ReaderPay implements GoPay {
    protected Activity context;
    protected View view;

    public ReaderPay(Activity activity, View view) {
        this.context = activity;
        this.view = view;
    }
}
