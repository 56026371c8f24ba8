/*
 * Declares callbacks that fill a list from an OrderListBean and report a cancellation with order
 * number and order type strings, plus progress and toast hooks.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.OrderListBean;

public interface OtherFragmentView {


    void showProssdialog();

    void dismssProssdialog();

    void initlist(OrderListBean orderList);
    void cancalSuccess(String orderno, String ordertype);


    void showToast(String s);


}
