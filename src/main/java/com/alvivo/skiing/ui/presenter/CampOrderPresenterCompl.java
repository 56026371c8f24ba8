/*
 * Submits a booking for one camp agenda entry. uddaptaOrder reads the form fields from the
 * CampOrderView and checks that a reservation person was chosen. It then posts a JSON map through
 * HttpUtils. A reply with code "0" goes to updataorderSuccess, and any other code shows the
 * server's message. initData and destory do nothing.
 */
package com.alvivo.skiing.ui.presenter;

import android.text.TextUtils;

import com.alvivo.skiing.bean.PlaceOrderBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.CampOrderView;
import com.alvivo.skiing.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CampOrderPresenterCompl implements CampOrderPresenter {

    private CampOrderView orderView;

    private String agendaId;
    /**
     * Reused lists that each hold one id per submission. They are cleared before each fill, so
     * repeated submits do not pile up ids.
     */
    private List<String> agendaIdlist =new ArrayList<>();
    private List<String> appointmentidlist = new ArrayList<>();

    public CampOrderPresenterCompl(CampOrderView orderView, String agendaId) {
        this.orderView = orderView;
        this.agendaId  =agendaId;
    }

    /*
    *
    *   调取营地预约接口
    *
    * */

    @Override
    public void uddaptaOrder() {
        String appointmentid = orderView.getAppointmentid();
        String relaname = orderView.getRelaname();
        String idcard = orderView.getIdcard();
        String remarks = orderView.getRemarks();


        // An empty or null appointment id stops the submission with a toast, before any dialog is
        // shown or request sent.
        if (TextUtils.isEmpty(appointmentid)){
            orderView.showToast("请选择预约人");
        }else {

            orderView.showProssdialog();

                Map<String, Object> mMap = new HashMap<>();

                mMap.put("text", remarks);
                agendaIdlist.clear();
                agendaIdlist.add(agendaId);  //日程id
                appointmentidlist.clear();
                appointmentidlist.add(appointmentid);   // 预约人id
                // The agenda and reservation ids go into the JSON body as one-element arrays, for
                // example agendaId ["a1"] and recerve ["p7"].
                mMap.put("agendaId",agendaIdlist);
                mMap.put("recerve", appointmentidlist);
                mMap.put("realName", relaname);
                mMap.put("realIdCard", idcard);

                HttpUtils.postJsonNoChare(UrlAPi.RECERVEGROUP, "RECERVEGROUP", mMap, new LoadHandler() {
                    @Override
                    public void onSuccess(String data, String tag) {
                        orderView.dismssProssdialog();
                        PlaceOrderBean bean = GsonUtils.json2Bean(data, PlaceOrderBean.class);

                        if (bean.code.equals("0")) {

                            orderView.updataorderSuccess(bean);
                        } else {
                            // The server's own message text is shown to the user when the code is
                            // not "0".
                            orderView.showToast(bean.message);
                        }

                    }

                    @Override
                    public void onFailure(int stausCode) {
                        // A failure only closes the dialog and shows no message.
                        orderView.dismssProssdialog();
                    }
                });
        }
    }

    @Override
    public void initData() {

    }


    @Override
    public void destory() {

    }


}
