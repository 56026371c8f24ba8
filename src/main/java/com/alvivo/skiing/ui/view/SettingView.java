/*
 * Declares logout-success, progress-dialog and toast callbacks.
 */
package com.alvivo.skiing.ui.view;

public interface SettingView {


	void showProssdialog();

	void dismssProssdialog();

	void logoutSuccess();

	void showToast(String s);

}
