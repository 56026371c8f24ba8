/*
 * Declares the one-on-one booking actions: loading sites, submitting an order, and fetching
 * unavailable dates.
 */
package com.alvivo.skiing.ui.presenter;

public interface OneonOneOrderPresenter {
    void getSites();

    void updataOrder();

    void getCannotdate();
}
