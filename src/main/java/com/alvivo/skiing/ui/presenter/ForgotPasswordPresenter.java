/*
 * Declares two parameterless actions, password recovery and code request, for a presenter.
 */
package com.alvivo.skiing.ui.presenter;

public interface ForgotPasswordPresenter {
    void findPasswrod();
    void getCode();
}
