/*
 * Receives callbacks from the WeChat SDK. onCreate hands the launching intent to the SDK, which
 * may call onReq or onResp, and finishes at once if the intent is not handled. A successful
 * SendAuth response posts WeChatLoginRefresh with its auth code on the default EventBus for
 * whichever screen is subscribed. Each callback finishes the activity.
 */
package com.calralix.gztvvideo.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calralix.gztvvideo.eventbus.WeChatLoginRefresh;

import org.greenrobot.eventbus.EventBus;

/**
 * The class WeChat calls back: an auth answer posts WeChatLoginRefresh with its code.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!WXAPIFactory.createWXAPI(this, "", true).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WeChatLoginRefresh(((SendAuth.Resp) resp).code, true));
        }
        finish();
    }
}
