/*
 * Presenter contract for a coupon appointment screen, with region loading and order submission;
 * unlike its neighbours, it does not extend the base presenter.
 */
package com.alvivo.skiing.ui.presenter;

public interface SimulationCouponAppointmentPresenter {
    void initRegion();

    void updataOrder();

}
