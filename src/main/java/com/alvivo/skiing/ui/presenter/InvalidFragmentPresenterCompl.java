/*
 * Loads the user's card list with a GET to USERCARDLIST and hands a code "0" response to the
 * view's initList. The progress dialog opens before the request and closes in both callbacks;
 * destory does nothing.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.bean.MineSeasonCardListBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.InvalidView;
import com.alvivo.skiing.utils.GsonUtils;

public class InvalidFragmentPresenterCompl implements InvalidFragmentPresenter {
    private InvalidView invalidView;

    public InvalidFragmentPresenterCompl(InvalidView invalidView) {
        this.invalidView = invalidView;
    }

    @Override
    public void initData() {
        invalidView.showProssdialog();
        // Passes null params, so this presenter adds nothing to the request.
        HttpUtils.getNoCache(UrlAPi.USERCARDLIST, "USERCARDLIST", null, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                invalidView.dismssProssdialog();
                MineSeasonCardListBean bean=GsonUtils.json2Bean(data,MineSeasonCardListBean.class);
                // Other codes are ignored without a toast.
                if (bean.code.equals("0")){
                    invalidView.initList(bean);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                invalidView.dismssProssdialog();
            }
        });
    }

    @Override
    public void destory() {

    }
}
