/*
 * Restores a session from the saved token_id and logintype preferences by posting them as token
 * and type to UrlAPi.TOKEVLOGIN through HttpUtils.Login. A reply code of "0" counts as success;
 * any other reply code, or an HTTP failure code, goes to loginHander.onFailure.
 */
package com.alvivo.skiing.net;

import com.alvivo.skiing.App;
import com.alvivo.skiing.bean.LoginBean;
import com.alvivo.skiing.utils.GsonUtils;
import com.alvivo.skiing.utils.SharedPreferencesUtils;
import com.lzy.okgo.model.HttpParams;

/**
 * 用户登录之后反馈权限，并进行网络再请求
 */

public class Login {
    public static void login(final LoginHander loginHander) {
        String token_id = SharedPreferencesUtils.getString(App.getmContext(), "token_id", null);
        String logintype = SharedPreferencesUtils.getString(App.getmContext(), "logintype", null);
        HttpParams params = new HttpParams();
        params.put("token", token_id);
        params.put("type", logintype);
        HttpUtils.Login(UrlAPi.TOKEVLOGIN, "TOKEVLOGIN", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                LoginBean bean = GsonUtils.json2Bean(data, LoginBean.class);
                if (bean.code .equals( "0")) {
                    // The cookie must be saved before onSuccess runs, because the HttpUtils retry
                    // reads it from preferences.
                    SharedPreferencesUtils.saveString(App.getmContext(), "cookie", bean.data.session_id);
                    loginHander.onSuccess(data);
                } else {
                    // A non-numeric reply code makes Integer.parseInt throw NumberFormatException
                    // instead of reaching onFailure.
                    loginHander.onFailure(Integer.parseInt(bean.code));
                }
            }

            @Override
            public void onFailure(int stausCode) {
                loginHander.onFailure(stausCode);
            }
        });
    }
}
