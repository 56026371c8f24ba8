/*
 * Declares a form that supplies a phone number, with changeButton, progress and toast callbacks.
 */
package com.alvivo.skiing.ui.view;

public interface WeChartLoginView {


    void showProssdialog();

    void dismssProssdialog();

    String getPhonenum();

    void changeButton(String msg);

    void showToast(String s);

}
