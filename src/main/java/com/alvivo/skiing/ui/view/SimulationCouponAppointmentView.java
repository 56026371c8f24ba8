/*
 * Declares a coupon appointment form that receives a SnowfieldBean and supplies site id, member
 * id, skateboard type and a list of times. It has an order-success callback with no arguments,
 * plus progress and toast hooks.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.SnowfieldBean;

import java.util.List;

public interface SimulationCouponAppointmentView {
    void showProssdialog();

    void dismssProssdialog();

    String getSiteid();

    String getMemberid();

    String getskateboardtype();
    void showsnowField(SnowfieldBean snowField);
    List<String> getUpTimes();

    void showToast(String s);

    void updataOrderSuccess();

}
