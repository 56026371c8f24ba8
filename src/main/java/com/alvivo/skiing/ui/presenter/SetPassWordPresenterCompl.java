/*
 * Registers a phone account with a password. regist reads every input from the view, checks them
 * in a fixed order and, if all pass, posts them to the register endpoint. On success it tells the
 * view, binds the returned user id as a push alias and stores the session, the token and a login
 * type in shared preferences. The inputs are kept in fields, so they hold the values from the
 * latest regist call.
 */
package com.alvivo.skiing.ui.presenter;

import android.text.TextUtils;

import com.alvivo.skiing.App;
import com.alvivo.skiing.bean.LoginBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.SetPassWordView;
import com.alvivo.skiing.utils.GsonUtils;
import com.alvivo.skiing.utils.SharedPreferencesUtils;
import com.lzy.okgo.model.HttpParams;
import com.umeng.message.UTrack;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetPassWordPresenterCompl implements SetPassWordPresenter {

    private SetPassWordView setPassWordView;
    private String phone;
    private String code;
    private String passWord;
    private String rePassWord;
    /**
     * Optional ticket; whether it is empty decides the login type stored after success.
     */
    private String ticketId;

    public SetPassWordPresenterCompl(SetPassWordView setPassWordView){
        this.setPassWordView = setPassWordView;
    }


    @Override
    public void initData() {

    }

    @Override
    public void destory() {

    }

    @Override
    public void regist() {
        phone = setPassWordView.getPhone();
        code = setPassWordView.getCode();
        passWord = setPassWordView.getPassWord();
        rePassWord = setPassWordView.getRePassWord();
        ticketId = setPassWordView.getticketId();
        // Checks run in order and stop at the first failure, so one tap shows at most one toast:
        // empty phone, empty code, empty password, password format, empty repeat, then mismatch.
        if(TextUtils.isEmpty(phone)){
            setPassWordView.showToast("请输入手机号");
        }else if(TextUtils.isEmpty(code)){
            setPassWordView.showToast("请输入验证码");
        }else if(TextUtils.isEmpty(passWord)){
            setPassWordView.showToast("请输入密码");
        }else if(!isPassWord(passWord)){
            setPassWordView.showToast("密码为6~20位字母和数字组合，首位不能为数字");
        }else if(TextUtils.isEmpty(rePassWord)){
            setPassWordView.showToast("再次输入密码");
        }else if(!passWord.equals(rePassWord)){
            setPassWordView.showToast("两次密码输入不一致");
        }else {
            HttpParams params = new HttpParams();
            params.put("phone",phone);
            // rePassWord is sent; by this point it is known to equal passWord.
            params.put("password",rePassWord);
            params.put("code",code);
            params.put("ticket",ticketId);
            setPassWordView.showProssdialog();
            HttpUtils.postNoCacheNoSession(UrlAPi.REGIST, "REGIST", params, new LoadHandler() {
                @Override
                public void onSuccess(String data, String tag) {
                    setPassWordView.dismssProssdialog();
                    LoginBean bean = GsonUtils.json2Bean(data, LoginBean.class);
                    // Code "0" logs the user in; codes "12" and "13" get fixed toasts, and any
                    // other code shows the server's message.
                    if(bean.code.equals("0")){
                        setPassWordView.loginSuccess();
                        // Binds the user id to the Umeng push agent as an exclusive alias of type
                        // "learnSki"; the callback does nothing with the result.
                        App.getmPushAgent().addExclusiveAlias( bean.data.user_id, "learnSki", new UTrack.ICallBack() {

                            @Override
                            public void onMessage(boolean b, String s) {

                            }
                        });
                        SharedPreferencesUtils.saveString(App.getmContext(), "cookie",bean.data.session_id);      //pResfs session_id
                        SharedPreferencesUtils.saveString(App.getmContext(), "token_id",bean.data.token_id);    //pResfs token_id
                        // Login type "0" is stored when no ticket was supplied, and "1" when one
                        // was.
                        if(TextUtils.isEmpty(ticketId)){
                            SharedPreferencesUtils.saveString(App.getmContext(), "logintype","0");
                        }else{
                            SharedPreferencesUtils.saveString(App.getmContext(), "logintype","1");
                        }
                    }else if(bean.code.equals("12")){
                        setPassWordView.showToast("手机号已存在");
                    }else if(bean.code.equals("13")){
                        setPassWordView.showToast("验证码错误");
                    }else{
                        setPassWordView.showToast(bean.message);
                    }

                }

                @Override
                public void onFailure(int stausCode) {
                    // A failed request also shows a fixed toast, not just a closed dialog.
                    setPassWordView.dismssProssdialog();
                    setPassWordView.showToast("登录失败");
                }
            });
        }
    }


    /**
     * Accepts 6 to 20 ASCII letters and digits that are neither all digits nor all letters. For
     * example, "abc123" passes, "123456" and "abcdef" fail the lookaheads, and "ab12" fails the
     * length. A leading digit is allowed, so "1abc23" also passes.
     */
    public boolean isPassWord(String password){
        String string="^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
        Pattern p=Pattern.compile(string);
        Matcher m=p.matcher(password);
        return m.matches();
    }
}
