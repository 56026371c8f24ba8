/*
 * Declares a form that supplies phone number, code and password, with callbacks for code sent,
 * login success, progress and toast.
 */
package com.alvivo.skiing.ui.view;

public interface ForgotPasswordView {

	void showProssdialog();

	void dismssProssdialog();

	void loginSuccess();

	String getPhonenum();

	String getCode();

	String getPassword();

	void showToast(String s);

	void SendCodeSuccess(String msg);

}
