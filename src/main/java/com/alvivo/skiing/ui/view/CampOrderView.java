/*
 * Declares an order form that exposes ID card, getRelaname, appointment id and remarks as strings,
 * and receives a PlaceOrderBean on success, with progress and toast hooks.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.PlaceOrderBean;

public interface CampOrderView {
    void showProssdialog();

    void dismssProssdialog();

    String getIdcard();

    String getRelaname();
    String getAppointmentid();
    String getRemarks();

    void updataorderSuccess(PlaceOrderBean placeOrder);

    void showToast(String s);

}
