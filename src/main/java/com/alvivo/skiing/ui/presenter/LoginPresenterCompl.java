/*
 * Runs the phone-and-password login for a LoginView. login reads both fields from the view and
 * stops with a prompt if either is empty; otherwise it posts them and shows the progress dialog.
 * When the code is "0" it tells the view, stores the session, token and login type in shared
 * preferences, and registers the user id as a push alias. Any other code toasts the server's
 * message, and a network failure toasts a generic login-failed text.
 */
package com.alvivo.skiing.ui.presenter;

import android.text.TextUtils;

import com.alvivo.skiing.App;
import com.alvivo.skiing.bean.LoginBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.LoginView;
import com.alvivo.skiing.utils.GsonUtils;
import com.alvivo.skiing.utils.SharedPreferencesUtils;
import com.lzy.okgo.model.HttpParams;
import com.umeng.message.UTrack;

public class LoginPresenterCompl implements LoginPresenter {

    private LoginView loginView;

    /**
     * Both fields are overwritten from the view on every login call and hold only the latest
     * values.
     */
    private String phonenum;
    private String password;

    public LoginPresenterCompl(LoginView loginView){
        this.loginView=loginView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void destory() {

    }

    @Override
    public void login() {
        phonenum=loginView.getPhoneNum();
        password=loginView.getPassWord();
        // The phone is checked before the password, so with both empty only the "please enter
        // phone number" prompt shows, and no request or dialog starts.
        if(TextUtils.isEmpty(phonenum)){
            loginView.showToast("请输入手机号");
            return;
        }
        if(TextUtils.isEmpty(password)){
            loginView.showToast("请输入密码");
            return;
        }
       HttpParams params=new HttpParams();
        params.put("phone",phonenum);
        params.put("pass",password);
        loginView.showProssdialog();
        HttpUtils.Login(UrlAPi.LOGIN, "LOGIN", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                loginView.dismssProssdialog();
                LoginBean bean= GsonUtils.json2Bean(data,LoginBean.class);
                // loginSuccess runs before the session and token are saved, so anything it does
                // synchronously cannot yet read them from preferences.
                if(bean.code.equals("0")){
                    //登录成功
                    loginView.loginSuccess();
                   // The session id is stored under the key "cookie"; MainPresenterCompl writes
                   // the same key in both of its login paths.
                   SharedPreferencesUtils.saveString(App.getmContext(),"cookie",bean.data.session_id);
                    SharedPreferencesUtils.saveString(App.getmContext(),"token_id",bean.data.token_id);
                    // Only this path also stores the token and a login type of "0";
                    // MainPresenterCompl.login saves just the session id.
                    SharedPreferencesUtils.saveString(App.getmContext(),"logintype","0");
                    // The user id becomes an exclusive push alias of type "learnSki"; the callback
                    // ignores the outcome.
                    App.getmPushAgent().addExclusiveAlias(bean.data.user_id, "learnSki", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean b, String s) {

                        }
                    });
                }else{
                    loginView.showToast(bean.message);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                loginView.dismssProssdialog();
                loginView.showToast("登录失败");
            }
        });
    }
}
