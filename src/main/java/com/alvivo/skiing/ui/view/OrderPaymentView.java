/*
 * Declares a payment screen that supplies a pay type, receives a PaymentBean through pay and an
 * unPayOrderBean through inittime, and has payTestSuccess, progress and toast callbacks.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.PaymentBean;
import com.alvivo.skiing.bean.unPayOrderBean;

public interface OrderPaymentView {


    void showProssdialog();

    void dismssProssdialog();

    void pay(PaymentBean paymentBean);

    void showToast(String s);

    void payTestSuccess();

    String getPayType();

    void inittime(unPayOrderBean unpayOrder);
}
