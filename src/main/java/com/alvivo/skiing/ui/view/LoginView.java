/*
 * Declares a login form that supplies phone number and password, with success, progress and toast
 * callbacks.
 */
package com.alvivo.skiing.ui.view;

public interface LoginView {

	void showProssdialog();

	void dismssProssdialog();

	void loginSuccess();

	String getPhoneNum();

	String getPassWord();

	void showToast(String s);

}
