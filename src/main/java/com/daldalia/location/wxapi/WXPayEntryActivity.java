/*
 * Hands each intent that reaches this activity to the WeChat SDK and then finishes at once, so the
 * activity never shows a screen. The SDK dispatches the intent to onReq or onResp, and only onResp
 * acts. Both a fresh start and a reuse of the instance take the same path.
 */
package com.daldalia.location.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.daldalia.location.APPConfig;
import com.daldalia.location.event.PaySuccessEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat returns a payment's result here; a successful one is posted as PaySuccessEvent so that
 * PayActivity asks the server for the order status.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK handle is created with the app id from APPConfig before the launching intent is
        // handled.
        api = WXAPIFactory.createWXAPI(this, APPConfig.getWXpayId());
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() pointing at the newest intent when the instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Both checks must pass, so cancelled or failed payments and responses to other commands
        // are dropped without any event.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new PaySuccessEvent());
        }
    }
}
