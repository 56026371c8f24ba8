/*
 * Fetches the videos of one category through the cached request helper, sending the tag passed at
 * construction as the categoryId. It hands the parsed list to the view, or shows the server's
 * message when the code is not "0".
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.bean.VideoListBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.VideoListPagerView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

public class VideoListPagerPresenterCompl implements VideoListPagerPresenter {

    private VideoListPagerView view;
    /**
     * Category id for this pager. It is not the same as the tag parameter of onSuccess, which
     * shadows it inside the callback.
     */
    private String tag;

    public VideoListPagerPresenterCompl(VideoListPagerView videoListPagerView, String tag) {
        this.view = videoListPagerView;
        this.tag = tag;
    }


    @Override
    public void initData() {
        HttpParams params = new HttpParams("categoryId",tag);
        HttpUtils.getHavaCacheNoSession(UrlAPi.NEWVIDEOlIST, "NEWVIDEOlIST", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                view.dismssProssdialog();
                VideoListBean bean = GsonUtils.json2Bean(data,VideoListBean.class);
                if (bean.code.equals("0")) {
                    view.initList(bean);
                }else {
                    view.showToast(bean.message);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                view.dismssProssdialog();
            }
        });
    }
}
