/*
 * Fetches the user's card list from USERCARDLIST with no parameters and gives it to the view's
 * initList, showing a progress dialog meanwhile.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.bean.MineSeasonCardListBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.ActivationFragmentView;
import com.alvivo.skiing.utils.GsonUtils;

/**
 * 激活卡片接口实现
 */

public class ActivationFragmentPresenterCompl implements ActivationFragmentPresenter {
    private ActivationFragmentView activationFragmentView;

    public ActivationFragmentPresenterCompl(ActivationFragmentView activationFragmentView) {
        this.activationFragmentView = activationFragmentView;
    }

    /**
     * Each call issues a fresh request, and every successful result is passed to the view again.
     */
    @Override
    public void initData() {
        activationFragmentView.showProssdialog();
        HttpUtils.getNoCache(UrlAPi.USERCARDLIST, "USERCARDLIST", null, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                activationFragmentView.dismssProssdialog();
                MineSeasonCardListBean bean= GsonUtils.json2Bean(data,MineSeasonCardListBean.class);
                // The list reaches the view only when code is "0". Other codes and failures just
                // close the dialog and leave the view unchanged.
                if (bean.code.equals("0")){
                    activationFragmentView.initList(bean);
                }
            }
            @Override
            public void onFailure(int stausCode) {
                activationFragmentView.dismssProssdialog();
            }
        });
    }

    @Override
    public void destory() {

    }
}
