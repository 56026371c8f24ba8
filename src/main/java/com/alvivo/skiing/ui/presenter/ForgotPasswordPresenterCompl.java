/*
 * Drives a password reset by SMS code: getCode asks the server to send a code to the entered
 * phone, and findPasswrod submits the phone, code and new password. A successful reset is followed
 * at once by a login with the same phone and password, which stores session data in shared
 * preferences and tells the view the user is signed in. The progress dialog opened for a request
 * is hidden on every callback path; after a successful reset, it is hidden only when the chained
 * login ends.
 */
package com.alvivo.skiing.ui.presenter;

import android.text.TextUtils;

import com.alvivo.skiing.App;
import com.alvivo.skiing.bean.BaseBean;
import com.alvivo.skiing.bean.Bean;
import com.alvivo.skiing.bean.LoginBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.ForgotPasswordView;
import com.alvivo.skiing.utils.GsonUtils;
import com.alvivo.skiing.utils.SharedPreferencesUtils;
import com.lzy.okgo.model.HttpParams;
import com.umeng.message.UTrack;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgotPasswordPresenterCompl implements ForgotPasswordPresenter{
    private ForgotPasswordView view;
    public ForgotPasswordPresenterCompl(ForgotPasswordView view){
        this.view=view;
    }
    @Override
    public void findPasswrod() {
        final String phonenum=view.getPhonenum();
        String code=view.getCode();
        final String password= view.getPassword();
        // Checks run in this order and stop at the first failure: phone, code, password presence,
        // then password format.
        if (TextUtils.isEmpty(phonenum)){
            view.showToast("请输入手机号码");
        }else if (TextUtils.isEmpty(code)) {
            view.showToast("请输入验证码");
        }else if (TextUtils.isEmpty(password)){
            view.showToast("请输入密码");
        }else if (!isPassWord(password)){
            view.showToast("密码为6~20位字母和数字组合，首位不能为数字");
        }else {
            HttpParams params=new HttpParams();
            params.put("phone",phonenum);
            params.put("code",code);
            params.put("password",password);
            view.showProssdialog();
            HttpUtils.postNoCacheNoSession(UrlAPi.FINDPASSWIRDBYCODE, "FINDPASSWIRDBYCODE", params, new LoadHandler() {
                @Override
                public void onSuccess(String data, String tag) {
                    Bean bean=GsonUtils.json2Bean(data,Bean.class);
                    if (bean.code.equals("0")){
                        // The dialog is left open here because the login callbacks dismiss it, so
                        // one spinner covers both requests.
                        login(phonenum,password);
                    }else {
                        view.dismssProssdialog();
                        view.showToast(bean.message);
                    }
                }

                @Override
                public void onFailure(int stausCode) {
                    view.dismssProssdialog();
                }
            });
        }
    }
    /**
     * Sends the password under the key "pass", unlike the reset request, which uses "password".
     */
    private void login(String phone,String password){
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("pass", password);
        HttpUtils.Login(UrlAPi.LOGIN, "LOGIN", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                view.dismssProssdialog();
                LoginBean bean= GsonUtils.json2Bean(data,LoginBean.class);
                if (bean.code.equals("0")){
                    // The session id is saved under the key "cookie", together with the token id
                    // and a logintype of "0", before the view is told of the login.
                    SharedPreferencesUtils.saveString(App.getmContext(),"cookie", bean.data.session_id);
                    SharedPreferencesUtils.saveString(App.getmContext(),"token_id", bean.data.token_id);
                    SharedPreferencesUtils.saveString(App.getmContext(),"logintype", "0");
                    view.loginSuccess();
                    // Registers the user id as an exclusive push alias of type "learnSki"; the
                    // callback ignores the result.
                    App.getmPushAgent().addExclusiveAlias(bean.data.user_id, "learnSki", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean b, String s) {

                        }
                    });
                }else{
                    // Any non-zero code shows this fixed message rather than the server's own
                    // text.
                    view.showToast("用户名或密码不存在");
                }
            }

            @Override
            public void onFailure(int stausCode) {
                view.dismssProssdialog();
            }
        });
    }
    @Override
    public void getCode() {
        String phonenum=view.getPhonenum();
        if (TextUtils.isEmpty(phonenum)){
            view.showToast("请输入手机号");
        }else {
            HttpParams params=new HttpParams();
            params.put("phone",phonenum);
            // The fixed type value "3" is sent with every code request from this screen.
            params.put("type","3");
            view.showProssdialog();
            HttpUtils.postNoCacheNoSession(UrlAPi.SEND_CODE, "SEND_CODE", params, new LoadHandler() {
                @Override
                public void onSuccess(String data, String tag) {
                    BaseBean baseBean=GsonUtils.json2Bean(data,BaseBean.class);
                    view.dismssProssdialog();
                    if (baseBean.code.equals("0")){
                        // The response's data field is handed to the view unchanged.
                        view.SendCodeSuccess(baseBean.data);
                    }else {
                        view.showToast(baseBean.message);
                    }
                }

                @Override
                public void onFailure(int stausCode) {
                    view.dismssProssdialog();
                }
            });
        }
    }
    /**
     * The regex requires 6 to 20 ASCII letters or digits, and its two lookaheads reject strings
     * made only of digits or only of letters. For example, "abc123" matches, while "123456",
     * "abcdef" and "ab12" do not.
     */
    public boolean isPassWord(String passWord){
        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(passWord);
        return matcher.matches();
    }
}
