/*
 * Declares the place-order actions: loading regions, submitting an order, and fetching unavailable
 * dates.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface PlaceOrderPresenter extends BasePresenter {
    void initRegion();

    void updataOrder();

    void getCannotdate();
}
