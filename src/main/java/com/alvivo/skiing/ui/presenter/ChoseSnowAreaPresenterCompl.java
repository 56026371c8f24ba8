/*
 * Fetches the ski-area city list with no parameters and gives the parsed SnowAreaBean to the
 * ChoseSnowAreaView. A non-"0" code shows the server's message instead.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.bean.SnowAreaBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.ChoseSnowAreaView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

public class ChoseSnowAreaPresenterCompl implements ChoseSnowAreaPresenter {

    /**
     * Public field set once in the constructor. The callbacks read it when the reply arrives.
     */
    public ChoseSnowAreaView choseSnowAreaView;
    public ChoseSnowAreaPresenterCompl(ChoseSnowAreaView choseSnowAreaView) {

        this.choseSnowAreaView = choseSnowAreaView;
    }

    //获取雪场城市数据
    @Override
    public void initData() {

        // Nothing is added to this params object, so the request is sent without parameters.
        HttpParams params = new HttpParams();
        HttpUtils.getNoCacheNoSession(UrlAPi.INFOS, "INFOS", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                // The dialog is closed here on success, and in onFailure when the request fails.
                choseSnowAreaView.dismissProssDialog();
                SnowAreaBean bean = GsonUtils.json2Bean(data, SnowAreaBean.class);
                if (bean.code.equals("0")){
                    choseSnowAreaView.loadSuccess(bean);
                }else {
                    choseSnowAreaView.showToast(bean.message);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                choseSnowAreaView.dismissProssDialog();
                // Every failure shows the same fixed toast, whatever the status code.
                choseSnowAreaView.showToast("加载失败");
            }
        });



    }

    @Override
    public void destory() {

    }
}
