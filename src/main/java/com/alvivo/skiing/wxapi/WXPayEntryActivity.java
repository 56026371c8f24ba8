/*
 * Receives WeChat's reply to a payment, forwards it over EventBus as a WxpayEvent and closes; only
 * pay responses are forwarded.
 */
package com.alvivo.skiing.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.alvivo.skiing.App;
import com.alvivo.skiing.event.WxpayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调: 结果以WxpayEvent发给支付页面
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK reads the launching intent and calls onReq or onResp on this activity.
        App.getmWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are ignored.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any error code other than ERR_OK, cancelling included, is reported as "FAIL".
            EventBus.getDefault().post(new WxpayEvent(resp.errCode == BaseResp.ErrCode.ERR_OK ? "SUCCESS" : "FAIL"));
        }
        finish();
    }
}
