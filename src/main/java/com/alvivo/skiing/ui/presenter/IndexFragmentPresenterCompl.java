/*
 * Loads the home fragment's menu and its coach rank list through getNoCacheNoSession calls. Each
 * call opens the view's progress dialog and closes it in both callbacks. The menu request is
 * scoped by the city id stored in shared preferences; the rank request takes no parameters. The
 * BasePresenter hooks destory and initData are left empty.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.App;
import com.alvivo.skiing.bean.MenuBean;
import com.alvivo.skiing.bean.RankBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.IndexFragmentView;
import com.alvivo.skiing.utils.GsonUtils;
import com.alvivo.skiing.utils.SharedPreferencesUtils;
import com.lzy.okgo.model.HttpParams;

public class IndexFragmentPresenterCompl implements IndexFragmentPresenter {
    private IndexFragmentView indexFragmentView;

    public IndexFragmentPresenterCompl(IndexFragmentView indexFragmentView) {
        this.indexFragmentView = indexFragmentView;
    }

    @Override
    public void destory() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void initRanklist() {
        indexFragmentView.showProssdialog();
        HttpUtils.getNoCacheNoSession(UrlAPi.COACHRANK_LIST, "COACHRANK_LIST", null, new LoadHandler() {

            @Override
            public void onSuccess(String data, String tag) {
                indexFragmentView.dismssProssdialog();
                RankBean bean= GsonUtils.json2Bean(data,RankBean.class);
                // Non-zero codes are ignored here, with no toast.
                if(bean.code.equals("0")){
                    indexFragmentView.initScreenDialog(bean);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                indexFragmentView.dismssProssdialog();
            }
        });
    }

    @Override
    public void initMenuList() {
        indexFragmentView.showProssdialog();
        HttpParams httpParams=new HttpParams();
        // Falls back to an empty regionId when no city has been saved under "CITYID".
        String regionId = SharedPreferencesUtils.getString(App.getmContext(), "CITYID", "");
        httpParams.put("regionId",regionId);
        httpParams.put("platformType","ANDROID_APP");
        HttpUtils.getNoCacheNoSession(UrlAPi.MENULIIST, "MENULIIST", httpParams, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                indexFragmentView.dismssProssdialog();
                MenuBean bean= GsonUtils.json2Bean(data,MenuBean.class);
                // Code "0" passes the whole MenuBean to the view; anything else becomes a toast
                // showing bean.message.
                if (bean.code.equals("0")){
                    indexFragmentView.initMenuSuccess(bean);
                }else {
                    indexFragmentView.showToast(bean.message);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                indexFragmentView.dismssProssdialog();
            }
        });
    }
}
