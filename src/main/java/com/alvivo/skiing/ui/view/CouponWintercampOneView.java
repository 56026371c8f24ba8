/*
 * Declares a camp order form that receives camp detail and agenda beans and supplies real name, ID
 * card, child type, child id, agenda id and remarks as strings. It receives a PlaceOrderBean when
 * the order update succeeds, alongside progress and toast hooks.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.CampDetailBean;
import com.alvivo.skiing.bean.CampdetailAgendabean;
import com.alvivo.skiing.bean.PlaceOrderBean;

public interface CouponWintercampOneView {
    void showProssdialog();

    void dismssProssdialog();

    void getDataSuccess(CampDetailBean campDetail);

    void getgroupAgenda(CampdetailAgendabean agenda);

    void updataOrderSuccess(PlaceOrderBean placeOrder);

    String getRealname();

    String getiDcard();

    String getChildrentype();

    String getChildrenId();

    String getAgendaId();

    String getRemarks();

    void showToast(String s);

}
