/*
 * Declares a form that supplies phone number and verification code, with progress and toast hooks
 * and a changeButton callback that takes a string.
 */
package com.alvivo.skiing.ui.view;

public interface RegisterView {

    String getPhoneNum();

    String getVerificationCode();

    void showProssdialog();

    void showToast(String s);

    void dismssProssdialog();

    void changeButton(String s);

}
