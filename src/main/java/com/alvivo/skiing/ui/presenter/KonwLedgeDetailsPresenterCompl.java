/*
 * Fetches one knowledge entry by the id given at construction and sends the result to a
 * KonwLedgeDetailsView. initData shows the progress dialog and sends the id as the only query
 * parameter. On a reply it closes the dialog, then either passes the parsed LoreDetailsBean on
 * when the code is "0" or toasts the server's message.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.bean.LoreDetailsBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.KonwLedgeDetailsView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

public class KonwLedgeDetailsPresenterCompl implements KonwLedgeDetailsPresenter {

    private KonwLedgeDetailsView view;
    /**
     * Set once in the constructor, so each initData call requests the same entry again.
     */
    private String id;

    public KonwLedgeDetailsPresenterCompl(KonwLedgeDetailsView view,String id){
        this.view=view;
        this.id=id;
    }

    @Override
    public void initData() {
        view.showProssdialog();
        HttpParams params=new HttpParams();
        params.put("id",id);
        HttpUtils.getNoCacheNoSession(UrlAPi.LOREDETAILS, "LOREDETAILS", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                view.dismssProssdialog();
                LoreDetailsBean bean=GsonUtils.json2Bean(data,LoreDetailsBean.class);
                if(bean.code.equals("0"))
                    view.initDataSuccess(bean);
                else
                    view.showToast(bean.message);
            }

            @Override
            public void onFailure(int stausCode) {
                view.dismssProssdialog();
            }
        });
    }
}
