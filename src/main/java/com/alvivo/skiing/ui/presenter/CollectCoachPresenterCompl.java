/*
 * Backs a collected-coach list. initData loads the collection list with type "0", the type the
 * coach detail presenter sends for a coach. getCocachType fetches type data for one coach on
 * demand. Both parse the reply with GsonUtils and update the CollectCoachView only when the code
 * is "0". Both close the progress dialog on success and on failure.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.bean.CoachCellectBean;
import com.alvivo.skiing.bean.TypesBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.CollectCoachView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

public class CollectCoachPresenterCompl implements CollectCoachPresenter {

    private CollectCoachView collectCoachView;
    public CollectCoachPresenterCompl(CollectCoachView collectCoachView) {
        this.collectCoachView =collectCoachView;
    }

    @Override
    public void initData() {
        // This method shows no dialog itself, yet both of its callbacks dismiss one.
        HttpParams params = new HttpParams("type","0");
        HttpUtils.getNoCache(UrlAPi.COLLECTIONLIST, "COLLECTIONLIST", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                collectCoachView.dismssProssdialog();
                CoachCellectBean bean = GsonUtils.json2Bean(data, CoachCellectBean.class);
                if (bean.code.equals("0")){
                    collectCoachView.initList(bean);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                collectCoachView.dismssProssdialog();
            }
        });
    }

    /**
     * coachId is captured by the callback and passed back with the result, so the view can tell
     * which coach the types belong to.
     */
    @Override
    public void getCocachType(final String coachId) {
        // Unlike initData, this method shows the dialog itself before sending the request.
        collectCoachView.showProssdialog();
        HttpParams params = new HttpParams("coachId", coachId);
        HttpUtils.getNoCache(UrlAPi.COLLECTCOACHINFO,"COLLECTCOACHINFO",params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                collectCoachView.dismssProssdialog();
                TypesBean bean = GsonUtils.json2Bean(data, TypesBean.class);
                if (bean.code.equals("0")){
                    collectCoachView.initTypes(bean,coachId);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                // A failure only closes the dialog, and the view receives no types for this coach.
                collectCoachView.dismssProssdialog();
            }
        });
    }

    @Override
    public void destory() {

    }
}
