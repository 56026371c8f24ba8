/*
 * Contract for redeeming a coupon code and loading the coupon list.
 */
package com.alvivo.skiing.ui.presenter;

public interface CouponPresenter {
    void exchangeCoupon();
    void initCouponList();
}
