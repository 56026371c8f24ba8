/*
 * Contract for submitting a child-only booking for an agenda.
 */
package com.alvivo.skiing.ui.presenter;

public interface WinterPlaceOrderOnePresenter {

    void updataOrder();
}
