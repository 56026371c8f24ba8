/*
 * Loads the season card list for the city saved in shared preferences and passes it to the view.
 * The region id comes from the "CITYID" key, defaults to an empty string when nothing is stored,
 * and is sent as "regionid". Only a response with code "0" reaches the view.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.App;
import com.alvivo.skiing.bean.SeasonCardListBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.SeasonCardPagerView;
import com.alvivo.skiing.utils.GsonUtils;
import com.alvivo.skiing.utils.SharedPreferencesUtils;
import com.lzy.okgo.model.HttpParams;

public class SeasonCardPagerPresenterCompl implements SeasonCardPagerPresenter {

    private SeasonCardPagerView seasonCardPagerView;

    public SeasonCardPagerPresenterCompl(SeasonCardPagerView seasonCardPagerView){
        this.seasonCardPagerView = seasonCardPagerView;
    }


    @Override
    public void initData() {
        String regionId = SharedPreferencesUtils.getString(App.getmContext(), "CITYID","");
        HttpParams params =new HttpParams("regionid",regionId);

        HttpUtils.getNoCacheNoSession(UrlAPi.SEASONCARDLIST, "SEASONCARDLIST", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
               // initData does not open the dialog itself; it is dismissed on any response, while
               // onFailure leaves the view untouched.
               seasonCardPagerView.dismssProssdialog();
               SeasonCardListBean bean = GsonUtils.json2Bean(data, SeasonCardListBean.class);
               if(bean.code.equals("0")){
                   seasonCardPagerView.initList(bean);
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
