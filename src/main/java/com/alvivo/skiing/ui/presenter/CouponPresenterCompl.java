/*
 * Presenter for the coupon screen: it redeems a code typed into the view and loads the user's
 * coupon list. Both methods show the progress dialog before their request and dismiss it in each
 * callback. A response code of "0" counts as success.
 */
package com.alvivo.skiing.ui.presenter;

import android.text.TextUtils;

import com.alvivo.skiing.bean.Bean;
import com.alvivo.skiing.bean.CouponBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.CouponView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

public class CouponPresenterCompl implements CouponPresenter {

    private CouponView view;
    public CouponPresenterCompl(CouponView view) {
        this.view = view;
    }

    @Override
    public void exchangeCoupon() {
        String coupon = view.getCoupon();
        // A null or empty code shows a prompt and sends nothing.
        if (TextUtils.isEmpty(coupon)){
            view.showToast("请输入优惠券兑换码");
        }else{
            view.showProssdialog();
            // The code is the only posted field. Success calls exchangeSuccess; any other code
            // shows the server message.
            HttpParams params = new HttpParams("code",coupon);
            HttpUtils.postNoCache(UrlAPi.EXCHANGE, "EXCHANGE", params, new LoadHandler() {
                @Override
                public void onSuccess(String data, String tag) {
                    view.dismssProssdialog();
                    Bean bean = GsonUtils.json2Bean(data,Bean.class);
                    if (bean.code.equals("0")){
                        view.exchangeSuccess();
                    }else{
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

    @Override
    public void initCouponList() {
        view.showProssdialog();
        HttpParams params = new HttpParams();
        // The list is always requested with type fixed to "0".
        params.put("type","0");
        HttpUtils.getNoCache(UrlAPi.GETALLCOUPON,"GETALLCOUPON",params,new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                view.dismssProssdialog();
                CouponBean bean = GsonUtils.json2Bean(data,CouponBean.class);
                if(bean.code.equals("0")){
                    view.initList(bean);
                }else{
                    // On a non-"0" code, initList(null) runs before the toast. A network failure
                    // calls neither and only closes the dialog.
                    view.initList(null);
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
