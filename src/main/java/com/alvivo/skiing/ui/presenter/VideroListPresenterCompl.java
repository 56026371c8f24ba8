/*
 * Loads the video categories with no parameters through the cached request helper and passes them
 * to the view when the code is "0". The dialog opened before the request is closed on both success
 * and failure. Other codes are dropped without a message.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.bean.VideoCateBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.VideroListView;
import com.alvivo.skiing.utils.GsonUtils;

public class VideroListPresenterCompl implements VideroListPresenter{

    private VideroListView view;


    public VideroListPresenterCompl(VideroListView view){
        this.view = view;
    }

    @Override
    public void initData() {
        view.showProssdialog();
        // Params are null because the category request takes no query values.
        HttpUtils.getHavaCacheNoSession(UrlAPi.VIDEOCATE, "VIDEOCATE",null,new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                view.dismssProssdialog();
                VideoCateBean bean = GsonUtils.json2Bean(data,VideoCateBean.class);
                if (bean.code.equals("0")){
                    view.initDataSuccess(bean);
                }
            }

            // Failure hides the dialog shown in initData.
            @Override
            public void onFailure(int stausCode) {
                view.dismssProssdialog();
            }
        });
    }

    /**
     * Empty; no cleanup is done here.
     */
    @Override
    public void destory() {

    }
}
