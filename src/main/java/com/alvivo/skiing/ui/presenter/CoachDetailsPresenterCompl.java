/*
 * Loads and updates a coach's detail screen for the coachId and monomerid given at construction.
 * Each method sends one asynchronous request through HttpUtils and parses the JSON reply with
 * GsonUtils. The CoachDetailsView is called only when the bean's code is "0". initData shows the
 * progress dialog and chains getCannotdate once the detail reply arrives. getmonometinfo starts
 * initEvaluate right after sending its own request. The collection calls send type "0" with the
 * coach id.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.bean.BaseBean;
import com.alvivo.skiing.bean.CannotDateBean;
import com.alvivo.skiing.bean.CoachDetailBean;
import com.alvivo.skiing.bean.CollectionBean;
import com.alvivo.skiing.bean.EvaluatesBean;
import com.alvivo.skiing.bean.GloryBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.CoachDetailsView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

public class CoachDetailsPresenterCompl implements CoachDetailsPresenter {

    /**
     * Coach id, sent under coachId in the info, unavailable-date and evaluation requests, and
     * under id in the collection calls.
     */
    private String coachId;
    private CoachDetailsView coachDetailsView;
    /**
     * Read only by getmonometinfo, which sends it under monomerId.
     */
    private String monomerid;

    public CoachDetailsPresenterCompl(CoachDetailsView coachDetailsView, String coachId, String monomerid) {
        this.coachDetailsView = coachDetailsView;
        this.coachId = coachId;
        this.monomerid = monomerid;
    }

    @Override
    public void initData() {
        coachDetailsView.showprossDialog();
        HttpParams params = new HttpParams("coachId", coachId);
        HttpUtils.getNoCacheNoSession(UrlAPi.COACH_INFO, "COACH_INFO", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                coachDetailsView.dimissprossDialig();
                CoachDetailBean bean = GsonUtils.json2Bean(data, CoachDetailBean.class);
                if (bean.code.equals("0")){
                    coachDetailsView.coachDetailsSuccess(bean);
                }
                // This runs after every successful reply, even when the code is not "0", but not
                // after a failure. The unavailable dates are therefore requested only once the
                // detail request has completed.
                getCannotdate();
            }

            @Override
            public void onFailure(int stausCode) {
                coachDetailsView.dimissprossDialig();
            }
        });
    }

    @Override
    public void getmonometinfo() {
        // Glory data is keyed by monomerId rather than by coachId.
        HttpParams params = new HttpParams("monomerId", monomerid);
        HttpUtils.getNoCacheNoSession(UrlAPi.COACH_GLORY, "COACH_GLORY", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                coachDetailsView.dimissprossDialig();
                GloryBean bean = GsonUtils.json2Bean(data, GloryBean.class);
                if (bean.code.equals("0")){
                    coachDetailsView.initGlory(bean);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                coachDetailsView.dimissprossDialig();
            }
        });
        // This is sent right after the glory request, not from its callback, so evaluations load
        // in parallel and regardless of the glory result.
        initEvaluate();
    }

    @Override
    public void getCannotdate() {
        HttpParams params = new HttpParams("coachId", coachId);
        HttpUtils.getNoCacheNoSession(UrlAPi.COACH_CANNOTDATE, "COACH_CANNOTDATE", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                coachDetailsView.dimissprossDialig();
                CannotDateBean bean = GsonUtils.json2Bean(data, CannotDateBean.class);
                if (bean.code.equals("0")){
                    coachDetailsView.initCannotDate(bean);
                }
            }

            // A failure is ignored, and the view gets no unavailable dates.
            @Override
            public void onFailure(int stausCode) {
            }
        });
    }

    @Override
    public void Collections() {
        HttpParams params = new HttpParams();
        // The coach presenter sends type "0", while CampDetailPresenterCompl sends "1" for a camp.
        params.put("type", "0");
        params.put("id", coachId);
        // Queries whether the coach is collected. Failures and non-"0" codes leave the view
        // un-notified.
        HttpUtils.getNoCache(UrlAPi.COLLECTION, "COLLECTION", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                CollectionBean bean = GsonUtils.json2Bean(data, CollectionBean.class);
                if (bean.code.equals("0")){
                    coachDetailsView.initCollection(bean);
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
        params.put("type", "0");
        params.put("id", coachId);
        // Adds the coach to the collection. The view hears only of success, through
        // insCollectSuccess.
        HttpUtils.postNoCache(UrlAPi.INSCOLLECT, "INSCOLLECT", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                BaseBean bean = GsonUtils.json2Bean(data, BaseBean.class);
                if (bean.code.equals("0")){
                    coachDetailsView.insCollectSuccess();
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
        params.put("type", "0");
        params.put("id", coachId);
        // Removes the coach with the same type and id that Collection sends. delCollectSuccess
        // runs only when the code is "0".
        HttpUtils.postNoCache(UrlAPi.DELCOLLECTINS, "DELCOLLECTINS", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                BaseBean bean = GsonUtils.json2Bean(data, BaseBean.class);

                if (bean.code.equals("0")){
                    coachDetailsView.delCollectSuccess();
                }
            }

            @Override
            public void onFailure(int stausCode) {

            }
        });
    }

    @Override
    public void initEvaluate() {
        // Evaluations are keyed by coachId. A non-"0" code or a failure leaves the view without
        // them.
        HttpParams params = new HttpParams("coachId", coachId);
        HttpUtils.getNoCacheNoSession(UrlAPi.COACHEVALUATE, "COACHEVALUATE", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                EvaluatesBean bean = GsonUtils.json2Bean(data, EvaluatesBean.class);
                if (bean.code.equals("0")){
                    coachDetailsView.initEvaluates(bean);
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
