/*
 * Loads a camp list filtered by the region saved in shared preferences and passes it to a
 * NationalView. initData reads the stored "CITYID" value and sends it as regionId in a GET without
 * cache or session. On a reply it shows the list when the code is "0" and otherwise toasts the
 * server's message.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.App;
import com.alvivo.skiing.bean.CampBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.NationalView;
import com.alvivo.skiing.utils.GsonUtils;
import com.alvivo.skiing.utils.SharedPreferencesUtils;
import com.lzy.okgo.model.HttpParams;

public class NationalPresenterCompl implements NationalPresenter {


    private NationalView view;
    public NationalPresenterCompl(NationalView view){
        this.view=view;
    }

    @Override
    public void initData() {
        HttpParams params = new HttpParams();
        // If no "CITYID" was saved, the empty default is sent as regionId and the request still
        // goes out.
        String regionId = SharedPreferencesUtils.getString(App.getmContext(),"CITYID","");
        params.put("regionId", regionId);
        HttpUtils.getNoCacheNoSession(UrlAPi.NATIONAL, "NATIONAL", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                // The dialog closes on any reply, before the code is checked.
                view.dismssProssdialog();
                CampBean bean = GsonUtils.json2Bean(data,CampBean.class);
                if(bean.code.equals("0")){
                    view.initList(bean);
                }else{
                    view.showToast(bean.message);
                }
            }

            @Override
            public void onFailure(int stausCode) {

            }
        });
    }

    @Override
    public void destory() {

    }
}
