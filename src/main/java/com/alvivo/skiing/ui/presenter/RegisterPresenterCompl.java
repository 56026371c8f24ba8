/*
 * Requests a verification code for the phone number typed into RegisterView, posting it with type
 * "1" to the send-code endpoint without a session. An empty number only toasts a prompt and makes
 * no request. Otherwise a progress dialog covers the request, and on code "0" the reply's data is
 * passed to the view's changeButton.
 */
package com.alvivo.skiing.ui.presenter;

import android.text.TextUtils;

import com.alvivo.skiing.bean.BaseBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.RegisterView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

public class RegisterPresenterCompl implements RegisterPresenter {
    private RegisterView registerView;

    public RegisterPresenterCompl(RegisterView registerView) {
        this.registerView = registerView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void destory() {

    }

    @Override
    public void getVerificationCode() {
        // Only emptiness is checked here; the number is sent exactly as the view returns it.
        String phoneNum = registerView.getPhoneNum();
        if (TextUtils.isEmpty(phoneNum)) {
            registerView.showToast("请输入手机号");
            return;
        }

        registerView.showProssdialog();
        // type is fixed at "1" for every call from this presenter.
        HttpParams params = new HttpParams();
        params.put("phone", phoneNum);
        params.put("type","1");
        HttpUtils.postNoCacheNoSession(UrlAPi.SEND_CODE, "SEDNCODE", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                BaseBean baseBean = GsonUtils.json2Bean(data, BaseBean.class);
                // The progress dialog is dismissed on every code; a non-zero code also shows its toast.
                if (baseBean.code.equals("0")) {
                    registerView.dismssProssdialog();
                    registerView.changeButton(baseBean.data);
                }else{
                    registerView.dismssProssdialog();
                    registerView.showToast(baseBean.message);
                }
            }

            @Override
            public void onFailure(int stausCode) {
            // A network failure closes the dialog without any toast, unlike a non-zero reply code.
            registerView.dismssProssdialog();
            }

        });
    }
}
