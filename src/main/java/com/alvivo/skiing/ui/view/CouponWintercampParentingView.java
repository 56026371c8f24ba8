/*
 * Declares a camp order form with getAdoutid and getAdouttype, paired One and Two getters for ID
 * card and real name, and remarks, agenda id, child id and child type strings. It receives camp
 * detail, agenda and PlaceOrderBean results alongside progress and toast hooks.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.CampDetailBean;
import com.alvivo.skiing.bean.CampdetailAgendabean;
import com.alvivo.skiing.bean.PlaceOrderBean;

public interface CouponWintercampParentingView {
    void showProssdialog();

    void dismssProssdialog();

    void getDataSuccess(CampDetailBean campDetail);

    void getgroupAgenda(CampdetailAgendabean agenda);

    void updataOrderSuccess(PlaceOrderBean placeOrder);

    String getAdoutid();

    String getAdouttype();

    String getIdCardOne();

    String getIdCardTwo();

    String getRealnameOne();

    /**
     * Forms the second half of the pair with getRealnameOne, despite the different spelling of its
     * name.
     */
    String getReanNameTwo();

    String getRemarks();

    String getAgendaId();

    String getChildrenId();

    String getChildrentype();

    void showToast(String s);

}
