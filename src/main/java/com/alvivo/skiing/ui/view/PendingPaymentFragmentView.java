/*
 * Declares progress-dialog and toast callbacks and a list hook that takes an OrderListBean, like
 * OtherFragmentView but without a cancellation callback.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.OrderListBean;

public interface PendingPaymentFragmentView {


    void showProssdialog();

    void dismssProssdialog();

    void initList(OrderListBean orderList);

    void showToast(String s);


}
