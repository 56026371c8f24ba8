/*
 * Presenter for booking a winter camp for one child with a coupon. It is built with the camp group
 * id and the user coupon id. initData fetches the group details and getShift fetches the group's
 * agenda, both by groupId and without a session. updataorder posts the booking as JSON. Every
 * request shows the view's progress dialog and dismisses it in both callbacks, and a response code
 * of "0" marks success. The list field is the only mutable state and is rebuilt on each
 * submission.
 */
package com.alvivo.skiing.ui.presenter;

import android.text.TextUtils;

import com.alvivo.skiing.bean.CampDetailBean;
import com.alvivo.skiing.bean.CampdetailAgendabean;
import com.alvivo.skiing.bean.PlaceOrderBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.CouponWintercampOneView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponWintercampOnePresenterCompl implements CouponWintercampOnePresenter {

    private CouponWintercampOneView view;
    private String groupId;
    private String userCouponId;
    /**
     * Reused across submissions. It is cleared and refilled with exactly one entry each time
     * updataorder passes validation.
     */
    private  List<Map<String,Object>> list = new ArrayList<>();
    public CouponWintercampOnePresenterCompl(CouponWintercampOneView view, String id, String userCouponId) {
        this.view = view;
        this.groupId = id;
        this.userCouponId = userCouponId;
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
                // A non-"0" code only closes the dialog; the view is not told.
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

    /**
     * Does nothing; there is nothing held here to release.
     */
    @Override
    public void destory() {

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
        String childrenId = view.getChildrenId();
        String childrentype = view.getChildrentype();
        String reanNameTwo = view.getRealname();
        String idCardTwo = view.getiDcard();
        String remarks = view.getRemarks();
        String agendaId = view.getAgendaId();
        // The agenda is checked before the child, and either one being empty shows a prompt with
        // no request made. Real name, ID card, child type and remarks go unchecked.
        if (TextUtils.isEmpty(agendaId)){
            view.showToast("请选择时间");
        } else if (TextUtils.isEmpty(childrenId)) {
            view.showToast("请选择儿童预约人");
        }else{
            list.clear();
            Map<String,Object> mMapone = new HashMap<>();
            mMapone.put("memberId",childrenId);
            mMapone.put("serviceType",childrentype);
            mMapone.put("realName",reanNameTwo);
            mMapone.put("realIdCard",idCardTwo);
            // The adult keys are present but empty, so the entry has the same shape as the entry
            // in the parent-child booking.
            mMapone.put("adultMemberId","");
            mMapone.put("adultServiceType","");
            mMapone.put("adultRealName","");
            mMapone.put("adultRealIdCard","");
            list.add(mMapone);

            // Top-level body: agendaId, userCouponId, the one-entry list under the key "recerve",
            // and the remarks under "text". It is posted as JSON via postJsonNoChare.
            Map<String,Object> mMap = new HashMap<>();
            mMap.put("agendaId",agendaId);
            mMap.put("userCouponId",userCouponId);
            mMap.put("recerve",list);
            mMap.put("text",remarks);
            view.showProssdialog();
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
