/*
 * Requests a code for the phone number typed into the view. getCode rejects an empty number with a
 * prompt; otherwise it posts the phone with type "1" to the send-code endpoint. On code "0" the
 * view's button is updated with the returned data; otherwise the server's message is shown. The
 * dialog is dismissed on every outcome.
 */
package com.alvivo.skiing.ui.presenter;

import android.text.TextUtils;

import com.alvivo.skiing.bean.BaseBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.WeChartLoginView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

public class WeChartLoginPresenterCompl implements WeChartLoginPresenter{

    private WeChartLoginView weChartLoginView;

    public WeChartLoginPresenterCompl(WeChartLoginView weChartLoginView){
        this.weChartLoginView = weChartLoginView;
    }
    @Override
    public void getCode(){
        String phonenum = weChartLoginView.getPhonenum();
        // TextUtils.isEmpty treats both null and "" as empty, so no request is sent in either
        // case.
        if (TextUtils.isEmpty(phonenum)){
            weChartLoginView.showToast("请输入手机号");
        }else {
            weChartLoginView.showProssdialog();
            HttpParams params = new HttpParams();
            params.put("phone", phonenum);
            params.put("type", "1");
            HttpUtils.postNoCacheNoSession(UrlAPi.SEND_CODE, "SEDNCODE", params, new LoadHandler() {
                @Override
                public void onSuccess(String data, String tag) {
                    BaseBean baseBean = GsonUtils.json2Bean(data,BaseBean.class);
                    // Both branches dismiss the dialog before acting, so the button change or
                    // toast happens with the dialog already closed.
                    if(baseBean.code.equals("0")){
                        weChartLoginView.dismssProssdialog();
                        weChartLoginView.changeButton(baseBean.data);
                    }else {
                        weChartLoginView.dismssProssdialog();
                        weChartLoginView.showToast(baseBean.message);
                    }
                }
                @Override
                public void onFailure(int stausCode) {
                    weChartLoginView.dismssProssdialog();
                }
            });
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void destory() {

    }
}
