/*
 * Presenter for booking a parent-and-child winter camp with a coupon. It is built with the camp
 * group id and the user coupon id. initData loads the group details and getShift loads its agenda,
 * both by groupId without a session. updataorder gathers the adult and child details from the view
 * and posts one booking entry as JSON. Each request shows the progress dialog and dismisses it in
 * both callbacks, and a response code of "0" is the success case. Only the list field changes
 * between calls.
 */
package com.alvivo.skiing.ui.presenter;

import android.text.TextUtils;

import com.alvivo.skiing.bean.CampDetailBean;
import com.alvivo.skiing.bean.CampdetailAgendabean;
import com.alvivo.skiing.bean.PlaceOrderBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.CouponWintercampParentingView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponWintercampParentingPresenterCompl implements CouponWintercampParentingPresenter {

    private CouponWintercampParentingView view;
    private String groupId;
    private String userCouponId;
   /**
    * Shared across submissions; updataorder clears it and adds a single entry on each valid
    * submission.
    */
   private  List<Map<String,Object>> list = new ArrayList<>();
    public CouponWintercampParentingPresenterCompl(CouponWintercampParentingView view,String id,String userCouponId) {
        this.view = view;
        this.groupId = id;
        this.userCouponId = userCouponId;
    }

    /**
     * Does nothing; this presenter holds nothing to release.
     */
    @Override
    public void destory() {

    }

    @Override
    public void initData() {
        view.showProssdialog();
        HttpParams params = new HttpParams();
        params.put("groupId",groupId);
        HttpUtils.getNoCacheNoSession(UrlAPi.GROUPINFODETAIL, "GROUPINFODETAIL", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                view.dismssProssdialog();
                CampDetailBean bean = GsonUtils.json2Bean(data,CampDetailBean.class);
                // Any other code only closes the dialog without informing the view.
                if(bean.code.equals("0")){
                    view.getDataSuccess(bean);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                view.dismssProssdialog();
            }
        });
    }

    @Override
    public void getShift() {
        view.showProssdialog();
        HttpParams params = new HttpParams();
        params.put("groupId",groupId);
        HttpUtils.getNoCacheNoSession(UrlAPi.GROUPAGENDA, "GROUPAGENDA", params, new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                view.dismssProssdialog();
                CampdetailAgendabean bean = GsonUtils.json2Bean(data,CampdetailAgendabean.class);
                if(bean.code.equals("0")){
                    view.getgroupAgenda(bean);
                }else{
                    view.getgroupAgenda(null);
                }
            }

            @Override
            public void onFailure(int stausCode) {
                view.dismssProssdialog();
            }
        });
    }

    @Override
    public void updataorder() {
        String adoutid = view.getAdoutid();
        String adouttype = view.getAdouttype();
        String realnameOne = view.getRealnameOne();
        String idCardOne = view.getIdCardOne();
        String agendaId = view.getAgendaId();
        String childrenId = view.getChildrenId();
        String childrentype = view.getChildrentype();
        String reanNameTwo = view.getReanNameTwo();
        String idCardTwo = view.getIdCardTwo();
        String remarks = view.getRemarks();
        // Checks run in the order agenda, adult, child, and only the first empty one is reported.
        // For example, with an agenda set but both the adult and the child empty, only the adult
        // prompt appears. Names, ID cards, types and remarks are not checked.
        if (TextUtils.isEmpty(agendaId)){
            view.showToast("请选择时间");
        } else if (TextUtils.isEmpty(adoutid)) {
            view.showToast("请选择成人预约人");
        } else if (TextUtils.isEmpty(childrenId)) {
            view.showToast("请选择儿童预约人");
        } else {
            list.clear();
            // A single entry pairs the child under the plain keys with the adult under the
            // adult-prefixed keys.
            Map<String,Object> mMapone = new HashMap<>();
            mMapone.put("memberId",childrenId);
            mMapone.put("serviceType",childrentype);
            mMapone.put("realName",reanNameTwo);
            mMapone.put("realIdCard",idCardTwo);
            mMapone.put("adultMemberId",adoutid);
            mMapone.put("adultServiceType",adouttype);
            mMapone.put("adultRealName",realnameOne);
            mMapone.put("adultRealIdCard",idCardOne);
            list.add(mMapone);

            // Body keys: agendaId, userCouponId, the entry list under "recerve", and the remarks
            // under "text".
            Map<String,Object> mMap = new HashMap<>();
            mMap.put("agendaId",agendaId);
            mMap.put("userCouponId",userCouponId);
            mMap.put("recerve",list);
            mMap.put("text",remarks);
            view.showProssdialog();
            // Posted as JSON; on code "0" the parsed PlaceOrderBean is handed to
            // updataOrderSuccess.
            HttpUtils.postJsonNoChare(UrlAPi.COUPONWINTER, "COUPONWINTER", mMap, new LoadHandler() {
                @Override
                public void onSuccess(String data, String tag) {
                    view.dismssProssdialog();
                    PlaceOrderBean bean = GsonUtils.json2Bean(data,PlaceOrderBean.class);
                    if (bean.code.equals("0")){
                        view.updataOrderSuccess(bean);
                    }else{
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
}
