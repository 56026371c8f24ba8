/*
 * Loads and updates the detail screen of one camp, whose groupId is fixed at construction and sent
 * with every request. Each method sends one asynchronous request through HttpUtils with a
 * LoadHandler callback and parses the JSON reply into a bean with GsonUtils. The CampDetailView
 * receives the bean only when its code equals "0". initData shows the progress dialog, requests
 * the detail and also starts initEvaluate, so the two replies can arrive in either order. The
 * three collection calls query, add and remove the camp with type "1".
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.bean.BaseBean;
import com.alvivo.skiing.bean.CampDetailBean;
import com.alvivo.skiing.bean.CampdetailAgendabean;
import com.alvivo.skiing.bean.CollectionBean;
import com.alvivo.skiing.bean.EvaluatesBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.CampDetailView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

public class CampDetailPresenterCompl implements CampDetailPresenter {

    /**
     * View that receives every result. It is set once in the constructor and read later from the
     * request callbacks.
     */
    private CampDetailView campDetailView;
    /**
     * Camp id, sent under groupId, under id in the collection calls, and under the lower-case key
     * groupid in the evaluation request.
     */
    private String groupId;

    public CampDetailPresenterCompl(CampDetailView campDetailView, String groupId) {
        this.campDetailView = campDetailView;
        this.groupId = groupId;
    }
/*
*
*   [1]營地详情数据
*
* */
    @Override
    public void initData() {
        campDetailView.showProssdialog();
        HttpParams params = new HttpParams();
        params.put("groupId",groupId);
        // The request is asynchronous, so initData returns before onSuccess or onFailure runs. The
        // dialog shown above is dismissed in both callbacks.
        HttpUtils.getNoCacheNoSession(UrlAPi.GROUPINFODETAIL, "GROUPINFODETAIL", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                campDetailView.dismssProssdialog();
                CampDetailBean bean = GsonUtils.json2Bean(data, CampDetailBean.class);
                // Any code other than "0" closes the dialog without giving the view any data.
                if (bean.code.equals("0")){
                    campDetailView.getDataSuccess(bean);
                }
            }
            @Override
            public void onFailure(int stausCode) {
                campDetailView.dismssProssdialog();
            }
        });
        // This is called right after the detail request is sent, not from its callback.
        // Evaluations therefore load in parallel and do not depend on the detail request
        // succeeding.
        initEvaluate();
    }

    /*
    *
    * [1]营地日程
    *   groupid：营地id
    *
    * */
    @Override
    public void initgroupAgenda() {
        HttpParams params = new HttpParams();
        params.put("groupId",groupId);
        HttpUtils.getNoCacheNoSession(UrlAPi.GROUPAGENDA, "GROUPAGENDA", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                campDetailView.dismssProssdialog();
                CampdetailAgendabean bean = GsonUtils.json2Bean(data, CampdetailAgendabean.class);
                if (bean.code.equals("0")){

                    campDetailView.getgroupAgenda(bean);

                }else {
                    // On a non-"0" code the view is given null, so getgroupAgenda must accept a
                    // null bean. The other callbacks in this class skip the view call instead.
                    campDetailView.getgroupAgenda(null);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                campDetailView.dismssProssdialog();
            }
        });
    }

    @Override
    public void Collections() {
        HttpParams params = new HttpParams();
        // The camp presenter sends type "1", while CoachDetailsPresenterCompl sends "0" for a
        // coach.
        params.put("type", "1");
        params.put("id", groupId);
        // Queries whether the camp is collected and passes the result to initCollection. The view
        // is not told about failures or non-"0" codes.
        HttpUtils.getNoCache(UrlAPi.COLLECTION, "COLLECTION", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                CollectionBean bean = GsonUtils.json2Bean(data, CollectionBean.class);
                if (bean.code.equals("0")){
                    campDetailView.initCollection(bean);
                }
            }

            @Override
            public void onFailure(int stausCode) {

            }
        });
    }

    @Override
    public void Collection() {
        HttpParams params = new HttpParams();
        params.put("type", "1");
        params.put("id", groupId);
        // Adds the camp to the collection. The view hears only of success, through
        // insCollectSuccess.
        HttpUtils.postNoCache(UrlAPi.INSCOLLECT, "INSCOLLECT", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                BaseBean bean = GsonUtils.json2Bean(data, BaseBean.class);
                if (bean.code.equals("0")){
                    campDetailView.insCollectSuccess();
                }
            }

            @Override
            public void onFailure(int stausCode) {

            }
        });
    }

    @Override
    public void CancelCollection() {
        HttpParams params = new HttpParams();
        params.put("type", "1");
        params.put("id", groupId);
        // Removes the camp with the same type and id that Collection sends. delCollectSuccess runs
        // only when the code is "0".
        HttpUtils.postNoCache(UrlAPi.DELCOLLECTINS, "DELCOLLECTINS", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                BaseBean bean = GsonUtils.json2Bean(data, BaseBean.class);

                if (bean.code.equals("0")){
                    campDetailView.delCollectSuccess();
                }
            }

            @Override
            public void onFailure(int stausCode) {

            }
        });
    }

    @Override
    public void initEvaluate() {
        // The params hold a single key/value pair, passed through the HttpParams constructor.
        HttpParams params = new HttpParams("groupid", groupId);
        HttpUtils.getNoCacheNoSession(UrlAPi.CAMPEVALUATE, "CAMPEVALUATE", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                EvaluatesBean bean = GsonUtils.json2Bean(data, EvaluatesBean.class);
                if (bean.code.equals("0")){
                    campDetailView.initEvaluates(bean);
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
