/*
 * Submits a booking that pairs an adult with a child under the agenda id given at construction.
 * updataOrder reads nine values from the view and requires both member ids. It posts agendaId, the
 * remarks under text, and a recerve list holding one entry that carries both people's details. The
 * dialog is shown just before the post and dismissed in both callbacks. A code of "0" passes the
 * parsed order to the view.
 */
package com.alvivo.skiing.ui.presenter;

import android.text.TextUtils;

import com.alvivo.skiing.bean.PlaceOrderBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.WinterPlaceOrderView;
import com.alvivo.skiing.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WinterPlaceOrderPresenterCompl implements WinterPlaceOrderPresenter{

    private WinterPlaceOrderView view;
    private String agendaId;
    /**
     * Shared by every submit; it is cleared before use, so each request carries exactly one entry.
     */
    private List<Map<String,Object> > list = new ArrayList<>();

    public WinterPlaceOrderPresenterCompl(WinterPlaceOrderView winterPlaceOrderView,String agendaId){
        this.view = winterPlaceOrderView;
        this.agendaId = agendaId;
    }

    @Override
    public void updataOrder() {

        String adoutid = view.getAdoutid();
        String adouttype = view.getAdouttype();
        String realnameOne = view.getRealnameOne();
        String idCardOne = view.getIdCardOne();
        String childrenId = view.getChildrenId();
        String childrentype = view.getChildrentype();
        String reanNameTwo = view.getReanNameTwo();
        String idCardTwo = view.getIdCardTwo();
        String remarks = view.getRemarks();

        // The adult id is checked first, so when both ids are missing only the adult prompt
        // appears; each early return happens before the dialog is shown.
        if (TextUtils.isEmpty(adoutid)){
            view.showToast("请选择成人预约人");
            return;
        }else if(TextUtils.isEmpty(childrenId)){
            view.showToast("请选择儿童预约人");
            return;
        }

        list.clear();
        Map<String,Object> mMapone = new HashMap<>();
        // The child's fields use the plain keys and the adult's use the adult prefix, all in the
        // same map.
        mMapone.put("memberId",childrenId);
        mMapone.put("serviceType",childrentype);
        mMapone.put("realName",reanNameTwo);
        mMapone.put("realIdCard",idCardTwo);
        mMapone.put("adultMemberId",adoutid);
        mMapone.put("adultServiceType",adouttype);
        mMapone.put("adultRealName",realnameOne);
        mMapone.put("adultRealIdCard",idCardOne);
        list.add(mMapone);


        Map<String,Object> mMap = new HashMap<>();
        mMap.put("agendaId",agendaId);
        mMap.put("recerve",list);
        mMap.put("text",remarks);
        view.showProssdialog();
        HttpUtils.postJsonNoChare(UrlAPi.WINTERS, "WINTERS", mMap,new LoadHandler() {
            @Override
            public void onSuccess(String data, String tag) {
                view.dismssProssdialog();
                PlaceOrderBean bean = GsonUtils.json2Bean(data,PlaceOrderBean.class);
                if (bean.code.equals("0")){
                    view.updataOrderSuccess(bean);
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
