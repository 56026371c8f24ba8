/*
 * Loads the home page in two chained steps. initBanner requests the banner list for the Android
 * platform, and once it answers or fails it starts initStoreList. One progress dialog covers both
 * requests, so the store list callbacks are the ones that close it. Each bean reaches the view
 * only when its code is "0"; other codes are skipped without a message.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.bean.BannerBean;
import com.alvivo.skiing.bean.StoreListItemBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.NewIndexView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

public class NewIndexPresenterCompl implements NewIndexPresenter {

    private NewIndexView view;

    public NewIndexPresenterCompl(NewIndexView view){
        this.view=view;
    }
    @Override
    public void initBanner() {
        HttpParams params=new HttpParams();
        params.put("platformType","ANDROID_APP");
        // The dialog opens here and is closed when the store list request finishes.
        view.showProssdialog();
        HttpUtils.getNoCacheNoSession(UrlAPi.BANNER, "BANNER", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                BannerBean bannerlist= GsonUtils.json2Bean(data,BannerBean.class);
                if(bannerlist.code.equals("0")){
                    view.initBannerSuccess(bannerlist);
                }
                    // This runs whether or not the banner code was "0", so a rejected banner reply
                    // still loads the stores.
                    initStoreList();
            }

            @Override
            public void onFailure(int stausCode) {
                // A banner network failure still chains to the store list, whose callbacks then
                // close the dialog.
                initStoreList();
            }
        });
    }

    @Override
    public void initStoreList() {
        // Called on its own, this skips the banner and the dialog opening, but its callbacks still
        // call dismssProssdialog.
        HttpUtils.getNoCacheNoSession(UrlAPi.STORELIST, "STORELIST", null, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                // Closes the dialog from initBanner; a store list failure closes it too.
                view.dismssProssdialog();
                StoreListItemBean storeListItemBean=GsonUtils.json2Bean(data,StoreListItemBean.class);
                if(storeListItemBean.code.equals("0"))
                    view.initStotrListSuccess(storeListItemBean);
            }

            @Override
            public void onFailure(int stausCode) {
                view.dismssProssdialog();
            }
        });
    }
}
