/*
 * Loads the camp list for the city stored under the CITYID preference and passes the parsed
 * CampBean to the CampPagerView. A non-"0" code shows the server's message, and a failed request
 * shows its status code.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.App;
import com.alvivo.skiing.bean.CampBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.CampPagerView;
import com.alvivo.skiing.utils.GsonUtils;
import com.alvivo.skiing.utils.SharedPreferencesUtils;
import com.lzy.okgo.model.HttpParams;

public class CampPagerPresenterCompl implements CampPagerPresenter {

    private CampPagerView campPagerView;
    public CampPagerPresenterCompl(CampPagerView campPagerView) {
        this.campPagerView =campPagerView;
    }

    @Override
    public void initData() {

        HttpParams params = new HttpParams();
        // An unset preference yields an empty regionId, which is still sent as a parameter.
        String regionId = SharedPreferencesUtils.getString(App.getmContext(), "CITYID", "");

        params.put("regionId",regionId);
        HttpUtils.getNoCacheNoSession(UrlAPi.GROUPINFO, "GROUPINFO", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                // The dialog is closed on success and on failure.
                campPagerView.dismssProssdialog();
                CampBean bean = GsonUtils.json2Bean(data, CampBean.class);
                if (bean.code.equals("0")){
                    campPagerView.initList(bean);
                }else {
                    campPagerView.showToast(bean.message);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                campPagerView.dismssProssdialog();
                // The numeric status is turned into text, so a status of 404 shows the toast
                // "404".
                campPagerView.showToast(stausCode + "");
            }
        });
    }




    @Override
    public void destory() {

    }
}
