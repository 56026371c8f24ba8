/*
 * Declares loginSuccess, loginFinal and toast callbacks; it has no progress-dialog methods.
 */
package com.alvivo.skiing.ui.view;

public interface MainView {


	void loginSuccess();

    void showToast(String msg);

    void loginFinal();


}
