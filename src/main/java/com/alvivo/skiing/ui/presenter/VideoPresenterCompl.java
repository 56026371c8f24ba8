/*
 * Loads one video archive entry for a member. initData sends the aid and memberId stored at
 * construction, parses the reply into a VideoBean and passes it to the view's initList. The
 * progress dialog shown before the request is dismissed on every outcome. A reply with a code
 * other than "0" updates nothing and shows no message.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.bean.VideoBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.VideoView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

public class VideoPresenterCompl implements VideoPresenter{

    private VideoView view;
    private String aid ,memberid;

    public VideoPresenterCompl(VideoView view, String aid,String memberid){
        this.view = view;
        this.aid = aid;
        this.memberid = memberid;
    }

    @Override
    public void initData() {
        view.showProssdialog();
        HttpParams params = new HttpParams();
        params.put("aid",aid);
        params.put("memberId",memberid);
        HttpUtils.getNoCache(UrlAPi.ARCHIVESINFOVIDEO, "ARCHIVESINFOVIDEO",params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                view.dismssProssdialog();
                VideoBean bean = GsonUtils.json2Bean(data, VideoBean.class);
                if (bean.code.equals("0")) {
                    view.initList(bean);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                view.dismssProssdialog();
            }
        });
    }

    @Override
    public void destory() {

    }
}
