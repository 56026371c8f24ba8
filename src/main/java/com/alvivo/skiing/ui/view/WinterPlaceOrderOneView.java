/*
 * Declares a camp order form that supplies real name, ID card, child type, child id and remarks
 * strings, and receives a PlaceOrderBean on success. CouponWintercampOneView adds an agenda id and
 * camp data hooks to this set.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.PlaceOrderBean;

public interface WinterPlaceOrderOneView {
    void showProssdialog();

    void dismssProssdialog();

    void updataOrderSuccess(PlaceOrderBean placeOrder);

    String getRealname();

    String getiDcard();

    String getChildrentype();

    String getChildrenId();

    String getRemarks();

    void showToast(String s);

}
