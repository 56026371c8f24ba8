/*
 * Contract for loading regions and snow fields and submitting an order.
 */
package com.alvivo.skiing.ui.presenter;

public interface CouponOrderUpdataPresenter {

    public void initRegion();
    public void initsnowField(String regionId);
    void updataOrder();

}
