/*
 * Declares a form that supplies password, getRePassWord, ticket id, phone and code strings, with
 * login-success, progress and toast callbacks.
 */
package com.alvivo.skiing.ui.view;

public interface SetPassWordView {


    void showProssdialog();

    void dismssProssdialog();

    void loginSuccess();

    String getPassWord();

    String getticketId();

    String getPhone();

    String getRePassWord();

    String getCode();

    void showToast(String s);

}
