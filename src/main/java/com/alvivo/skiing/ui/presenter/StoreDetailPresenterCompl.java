/*
 * Loads a store's details by the id given at construction, then chains a second request for the
 * service items of the region named in that response. One progress dialog spans both requests.
 * initData shows it, and after a successful first call it stays up until initService's callback
 * dismisses it.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.bean.ServiceItemBean;
import com.alvivo.skiing.bean.StoreDetailsBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.StoreDetailView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

public class StoreDetailPresenterCompl implements StoreDetailPresenter {

    private StoreDetailView view;
    private String id;

    public StoreDetailPresenterCompl(StoreDetailView view, String id) {
        this.view = view;
        this.id = id;
    }

    @Override
    public void initData() {
        HttpParams params = new HttpParams("id", id);
        view.showProssdialog();
        HttpUtils.getNoCacheNoSession(UrlAPi.STOREDETAILS, "STOREDETAILS", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                StoreDetailsBean bean = GsonUtils.json2Bean(data, StoreDetailsBean.class);
                // On success the dialog is left open because initService is about to run; on a
                // non-zero code the chain stops here and the dialog is closed.
                if (bean.code.equals("0")){
                    view.initDataSuccess(bean);
                    initService(bean.data.regionid);
                }else {
                    view.dismssProssdialog();
                }
            }

            @Override
            public void onFailure(int stausCode) {
                view.dismssProssdialog();
            }
        });
    }

    @Override
    public void initService(String id) {
        // When called directly, this request does not show the dialog itself, yet its callbacks
        // still dismiss it.
        HttpParams params = new HttpParams();
        params.put("regionId",id);
        HttpUtils.getNoCacheNoSession(UrlAPi.SERVICEITEMS,"SERVICEITEMS", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                view.dismssProssdialog();
                ServiceItemBean bean = GsonUtils.json2Bean(data,ServiceItemBean.class);
                // A non-zero code is ignored without a message; the dialog was already dismissed
                // above.
                if (bean.code.equals("0")) {
                    view.initServiceSuccess(bean);
                }
            }

            // A failed service request hides the dialog opened in initData.
            @Override
            public void onFailure(int stausCode) {
                view.dismssProssdialog();
            }
        });
    }
}
