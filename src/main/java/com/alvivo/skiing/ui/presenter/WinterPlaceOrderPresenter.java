/*
 * Contract for submitting an adult-and-child booking for an agenda.
 */
package com.alvivo.skiing.ui.presenter;

public interface WinterPlaceOrderPresenter {

    void updataOrder();
}
