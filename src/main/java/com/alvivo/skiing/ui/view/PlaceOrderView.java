/*
 * Declares an order form that receives unavailable dates and regions and supplies real name, ID
 * card, site id, getmonomerId, appointment id, remarks and a list of times. It receives a
 * PlaceOrderBean on success and uses the dialog names showprossDialog and dimissprossDialig, as
 * CoachDetailsView does.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.CannotDateBean;
import com.alvivo.skiing.bean.PlaceOrderBean;
import com.alvivo.skiing.bean.RegionBean;

import java.util.List;

public interface PlaceOrderView {
    void showprossDialog();

    void dimissprossDialig();

    void updataOrderSuccess(PlaceOrderBean placeOrder);

    void showToast(String msg);

    void initCannotDate(CannotDateBean cannotDateBean);

    void showSelectorRegion(RegionBean response);

    String getRealName();

    String getIdcard();

    List<String> getTimes();

    String getSiteId();

    String getmonomerId();

    String getAppointmentId();

    String getRemarks();
}
