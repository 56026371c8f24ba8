/*
 * Builds a coach search-and-filter request, posts it as JSON to SEARCHANDSIFT and hands a code "0"
 * result to the view's initList. The type given at construction picks which filter set is read
 * from the SeachConditionSingle singleton: "0" reads getSingledBean, and any other value reads
 * getDoubleBean. initData pages results ten at a time and falls back to empty filters when no bean
 * is stored. search sends the stored filters without page fields. Both take the region from the
 * "CITYID" preference and the start time from DateUtils.getTodayStamp.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.App;
import com.alvivo.skiing.bean.CoachListBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.single.SeachConditionSingle;
import com.alvivo.skiing.ui.view.IndexPagerView;
import com.alvivo.skiing.utils.DateUtils;
import com.alvivo.skiing.utils.GsonUtils;
import com.alvivo.skiing.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class IndexPagerPresenterCompl implements IndexPagerPresenter {

    /**
     * The view that receives the list and the progress dialog calls.
     */
    private IndexPagerView indexPagerView;
    /**
     * Sent as serviceType; it also selects the single or double filter bean.
     */
    private String type;

    public IndexPagerPresenterCompl(IndexPagerView indexPagerView, String type) {
        this.indexPagerView = indexPagerView;
        this.type = type;
    }

    @Override
    public void initData(int page) {
        // A fresh map is built on each call, so filters from one page request never carry over
        // into the next.
        Map<String,Object> mMap=new HashMap<>();
        String regionId = SharedPreferencesUtils.getString(App.getmContext(), "CITYID", "");
        mMap.put("regionId",regionId);
        mMap.put("beginTime",DateUtils.getTodayStamp());
        mMap.put("serviceType",type);
        // labelIds is sent as an empty list here.
        mMap.put("labelIds",new ArrayList<>());
        // page is passed through unchanged; pagecount fixes the page size at 10.
        mMap.put("page",page);
        mMap.put("pagecount",10);
        if (type.equals("0")){
             // With no stored filter, every filter key is still sent, as an empty string or an
             // empty rankIds list, so the request body always has the same keys.
             if (SeachConditionSingle.getInstance().getSingledBean()==null){
                 mMap.put("coachName","");
                 mMap.put("sex","");
                 mMap.put("rankIds",new ArrayList<>());
                 mMap.put("count","");
                 mMap.put("score","");
                 mMap.put("reserveCount","");
             }else {
                 // Name, sex, rank ids and time are copied straight from the bean, and any null or
                 // empty values it holds go into the map unchanged.
                 mMap.put("coachName",SeachConditionSingle.getInstance().getSingledBean().getName());
                 mMap.put("sex",SeachConditionSingle.getInstance().getSingledBean().getSex());
                 mMap.put("rankIds",SeachConditionSingle.getInstance().getSingledBean().getRankid());
                 // The bean's time value is sent as the count field.
                 mMap.put("count",SeachConditionSingle.getInstance().getSingledBean().getTime());
                 // The condition maps to sort flags: "1" sets score to "1", "2" sets reserveCount
                 // to "1", and null or any other value leaves both empty. For example, a condition
                 // of "2" yields score "" and reserveCount "1".
                 if (SeachConditionSingle.getInstance().getSingledBean().getCondition()==null){
                     mMap.put("score","");
                     mMap.put("reserveCount","");
                 }else {
                     if (SeachConditionSingle.getInstance().getSingledBean().getCondition().equals("1")){
                         mMap.put("score","1");
                         mMap.put("reserveCount","");
                     }else if (SeachConditionSingle.getInstance().getSingledBean().getCondition().equals("2")){
                         mMap.put("score","");
                         mMap.put("reserveCount","1");
                     }else {
                         mMap.put("score","");
                         mMap.put("reserveCount","");
                     }
                 }
             }
        }else {
             // Any type other than "0" uses the double bean, with the same key mapping as the
             // single branch.
             if (SeachConditionSingle.getInstance().getDoubleBean()==null){
                 mMap.put("coachName","");
                 mMap.put("sex","");
                 mMap.put("rankIds",new ArrayList<>());
                 mMap.put("count","");
                 mMap.put("score","");
                 mMap.put("reserveCount","");
             }else {
                 mMap.put("coachName",SeachConditionSingle.getInstance().getDoubleBean().getName());
                 mMap.put("sex",SeachConditionSingle.getInstance().getDoubleBean().getSex());
                 mMap.put("rankIds",SeachConditionSingle.getInstance().getDoubleBean().getRankid());
                 mMap.put("count",SeachConditionSingle.getInstance().getDoubleBean().getTime());
                 if (SeachConditionSingle.getInstance().getDoubleBean().getCondition()==null){
                     mMap.put("score","");
                     mMap.put("reserveCount","");
                 }else {
                     if (SeachConditionSingle.getInstance().getDoubleBean().getCondition().equals("1")){
                         mMap.put("score","1");
                         mMap.put("reserveCount","");
                     }else if (SeachConditionSingle.getInstance().getDoubleBean().getCondition().equals("2")){
                         mMap.put("score","");
                         mMap.put("reserveCount","1");
                     }else {
                         mMap.put("score","");
                         mMap.put("reserveCount","");
                     }
                 }
             }
        }
        // Unlike the other calls in this package, this one passes an empty string as the tag
        // argument.
        HttpUtils.postJsonNoChare(UrlAPi.SEARCHANDSIFT, "", mMap, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                indexPagerView.dismssProssdialog();
                CoachListBean listBean= GsonUtils.json2Bean(data,CoachListBean.class);
                // Non-zero codes are dropped without notifying the view beyond hiding the dialog.
                if (listBean.code.equals("0")){
                    indexPagerView.initList(listBean);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                indexPagerView.dismssProssdialog();
            }
        });

    }

    @Override
    public void search() {
        // Unlike initData, search opens the progress dialog before building the request.
        indexPagerView.showProssdialog();
        Map<String,Object> mMap=new HashMap<>();
        String regionId = SharedPreferencesUtils.getString(App.getmContext(), "CITYID", "");
        mMap.put("regionId",regionId);
        mMap.put("beginTime",DateUtils.getTodayStamp());
        mMap.put("serviceType",type);
        mMap.put("labelIds",new ArrayList<>());
        // No page or pagecount key is sent, and the bean is read without a null check, so the
        // chosen filter bean must be stored before search runs.
        if (type.equals("0")){
            mMap.put("coachName",SeachConditionSingle.getInstance().getSingledBean().getName());
            mMap.put("sex",SeachConditionSingle.getInstance().getSingledBean().getSex());
            mMap.put("rankIds",SeachConditionSingle.getInstance().getSingledBean().getRankid());
            mMap.put("count",SeachConditionSingle.getInstance().getSingledBean().getTime());
            // Same condition mapping as initData: "1" sets score, "2" sets reserveCount, and
            // anything else leaves both empty.
            if (SeachConditionSingle.getInstance().getSingledBean().getCondition()==null){
                mMap.put("score","");
                mMap.put("reserveCount","");
            }else {
                if (SeachConditionSingle.getInstance().getSingledBean().getCondition().equals("1")){
                    mMap.put("score","1");
                    mMap.put("reserveCount","");
                }else if (SeachConditionSingle.getInstance().getSingledBean().getCondition().equals("2")){
                    mMap.put("score","");
                    mMap.put("reserveCount","1");
                }else {
                    mMap.put("score","");
                    mMap.put("reserveCount","");
                }
            }
        }else {
            mMap.put("coachName",SeachConditionSingle.getInstance().getDoubleBean().getName());
            mMap.put("sex",SeachConditionSingle.getInstance().getDoubleBean().getSex());
            mMap.put("rankIds",SeachConditionSingle.getInstance().getDoubleBean().getRankid());
            mMap.put("count",SeachConditionSingle.getInstance().getDoubleBean().getTime());
            if (SeachConditionSingle.getInstance().getDoubleBean().getCondition()==null){
                mMap.put("score","");
                mMap.put("reserveCount","");
            }else {
                if (SeachConditionSingle.getInstance().getDoubleBean().getCondition().equals("1")){
                    mMap.put("score","1");
                    mMap.put("reserveCount","");
                }else if (SeachConditionSingle.getInstance().getDoubleBean().getCondition().equals("2")){
                    mMap.put("score","");
                    mMap.put("reserveCount","1");
                }else {
                    mMap.put("score","");
                    mMap.put("reserveCount","");
                }
            }
        }
        // The response is handled exactly as in initData.
        HttpUtils.postJsonNoChare(UrlAPi.SEARCHANDSIFT, "", mMap, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                indexPagerView.dismssProssdialog();
                CoachListBean listBean= GsonUtils.json2Bean(data,CoachListBean.class);
                if (listBean.code.equals("0")){
                    indexPagerView.initList(listBean);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                indexPagerView.dismssProssdialog();
            }
        });
    }
}
