/*
 * Presenter for a season card detail screen that keeps its card id from construction and, on each
 * call, builds request parameters from that id and from values the view supplies, sends one
 * request through HttpUtils and hands the parsed bean back to the view. Each of the three request
 * methods opens the view's progress dialog before sending and closes it in both callbacks, so each
 * request produces one show and one dismiss. A response counts as success only when its code is
 * the string "0".
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.bean.SeasonCardDetailBean;
import com.alvivo.skiing.bean.SeasonCardOrderBean;
import com.alvivo.skiing.bean.SeasonCardPriceBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.SeasonCardDetailView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

public class SeasonCardDetailPresenterCompl implements SeasonCardDetailPresenter {

    private SeasonCardDetailView seasonCardDetailView;
    /**
     * Card id fixed at construction; initData and getSeasonCardPirce send it as "cardid", but the
     * order request does not use it.
     */
    private String cardid;

    public SeasonCardDetailPresenterCompl(SeasonCardDetailView seasonCardDetailView, String cardid){
        this.seasonCardDetailView = seasonCardDetailView;
        this.cardid = cardid;
    }

    @Override
    public void initData() {

        // The dialog is closed in both onSuccess and onFailure.
        seasonCardDetailView.showProssdialog();
        HttpParams params = new HttpParams("cardid",cardid);
        HttpUtils.getNoCacheNoSession(UrlAPi.SEASONDETAIL, "SEASONDETAIL", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                seasonCardDetailView.dismssProssdialog(); 			
                SeasonCardDetailBean bean = GsonUtils.json2Bean(data, SeasonCardDetailBean.class);
                // Only code "0" passes the bean to the view; any other code shows the server's
                // message as a toast instead.
                if(bean.code.equals("0")){
                    seasonCardDetailView.initSussccess(bean);
                }else {
                    seasonCardDetailView.showToast(bean.message);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                seasonCardDetailView.dismssProssdialog();
            }
        });

    }

    @Override
    public void getSeasonCardPirce() {
        HttpParams params = new HttpParams();
        params.put("cardid",cardid);
        // Card type and skateboard type are read from the view at call time, so each lookup prices
        // whatever is selected on screen at that moment.
        params.put("cardtype",seasonCardDetailView.getCardTypes());
        params.put("skateboardtype",seasonCardDetailView.getskateboardtype());
        seasonCardDetailView.showProssdialog();
        HttpUtils.getNoCacheNoSession(UrlAPi.SEASONCARDPRICE, "SEASONCARDPRICE", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                seasonCardDetailView.dismssProssdialog();
                SeasonCardPriceBean bean = GsonUtils.json2Bean(data, SeasonCardPriceBean.class);
                // A non-zero code is dropped with no toast, unlike the other two requests, so the
                // view is simply not notified.
                if(bean.code.equals("0") ){
                    seasonCardDetailView.getPriceSuccess(bean);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                seasonCardDetailView.dismssProssdialog();
            }
        });
    }

    @Override
    public void updataSeasonOrder() {
        HttpParams params = new HttpParams();
        seasonCardDetailView.showProssdialog();
        // The order body comes entirely from view getters; the category id the view returns is
        // sent, not the presenter's card id.
        params.put("cardcategoryid",seasonCardDetailView.getCardcategoryId());
        params.put("skateboardchild",seasonCardDetailView.getSkateboardchild()); 		
        params.put("skateboardadult",seasonCardDetailView.getSkateboardadult());
        params.put("count",seasonCardDetailView.getCardnum());
        // Unlike the two lookups, the order is sent as a POST through postNoCache rather than the
        // no-session GET helper.
        HttpUtils.postNoCache(UrlAPi.SEASONCARDORDERCREAT, "SEASONCARDORDERCREAT", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                seasonCardDetailView.dismssProssdialog();
                SeasonCardOrderBean bean = GsonUtils.json2Bean(data, SeasonCardOrderBean.class);
                if(bean.code.equals("0")){
                    seasonCardDetailView.updataOrderSuccess(bean);
                }else{
                    seasonCardDetailView.showToast(bean.message);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                seasonCardDetailView.dismssProssdialog();
            }
        });
    }

    @Override
    public void destory() {

    }
}
