/*
 * Receives WeChat's reply to a login request: the SDK hands the launching intent back to this
 * activity, and a successful authorisation's code is posted to the server's WeChat login. Every
 * outcome (success, server failure or refusal) reaches the login screens as a WechatLoginEvent
 * over EventBus, and the activity closes itself.
 */
package com.alvivo.skiing.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.alvivo.skiing.App;
import com.alvivo.skiing.bean.WechatLoginBean;
import com.alvivo.skiing.event.WechatLoginEvent;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录回调: 用微信返回的code登录, 结果以WechatLoginEvent发给登录页面
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getmWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            HttpParams params = new HttpParams("code", ((SendAuth.Resp) resp).code);
            HttpUtils.postNoCacheNoSession(UrlAPi.WECHATLOGIN, "WECHATLOGIN", params, new LoadHandler() {
                @Override
                public void onSuccess(String data, String tag) {
                    WechatLoginBean bean = GsonUtils.json2Bean(data, WechatLoginBean.class);
                    EventBus.getDefault().post(new WechatLoginEvent(bean, bean.code, bean.message));
                }

                @Override
                public void onFailure(int stausCode) {
                    // A failed request carries the HTTP status as its code string, e.g. 500
                    // becomes "500".
                    EventBus.getDefault().post(new WechatLoginEvent(null, stausCode + "", "登录失败"));
                }
            });
        } else {
            // 取消或拒绝授权
            EventBus.getDefault().post(new WechatLoginEvent(null, resp.errCode + "", resp.errStr));
        }
        // Finishing does not wait for the login reply; that event is posted later from the request
        // callback.
        finish();
    }
}
