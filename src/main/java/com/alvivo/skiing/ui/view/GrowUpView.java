/*
 * Declares callbacks that receive a MemberBean for a list and a MemberDetailsBean for member data,
 * plus progress-dialog and toast hooks.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.MemberBean;
import com.alvivo.skiing.bean.MemberDetailsBean;

public interface GrowUpView {

	void showProssdialog();

	void dismssProssdialog();

	void initlist(MemberBean memberBean);

	void initmemberdata(MemberDetailsBean memberDetailsBean);

	void showToast(String s);

}
