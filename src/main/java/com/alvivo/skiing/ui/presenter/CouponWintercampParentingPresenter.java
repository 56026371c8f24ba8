/*
 * Extends BasePresenter with placing a coupon order and loading shifts.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface CouponWintercampParentingPresenter extends BasePresenter{
    void updataorder();
    void getShift();
}
