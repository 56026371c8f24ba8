/*
 * Declares a coupon screen that supplies a coupon string, fills a list from a CouponBean, and
 * reports exchange success, progress and toast messages.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.CouponBean;

public interface CouponView {
    void showProssdialog();

    void dismssProssdialog();

    String getCoupon();

    void initList(CouponBean coupon);

    void exchangeSuccess();

    void showToast(String s);

}
