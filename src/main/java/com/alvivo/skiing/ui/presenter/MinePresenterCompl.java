/*
 * Fetches the basic user info for a MineView with one GET without cache. Only a reply whose code
 * is "0" reaches the view, through initDataSuccess. No progress dialog is shown or closed, and
 * other codes or network failures pass without any message.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.bean.UserInfoBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.MineView;
import com.alvivo.skiing.utils.GsonUtils;

public class MinePresenterCompl implements MinePresenter {

    private MineView mineView;

    public MinePresenterCompl(MineView mineView){
        this.mineView=mineView;
    }

    @Override
    public void initData() {
        HttpUtils.getNoCache(UrlAPi.BASEUSERINFO, "BASEUSERINFO", null, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                UserInfoBean bean= GsonUtils.json2Bean(data,UserInfoBean.class);
                if(bean.code.equals("0"))
                    mineView.initDataSuccess(bean);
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
