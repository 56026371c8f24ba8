/*
 * Declares progress-dialog and toast callbacks and a hook that receives a UserInfoBean.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.UserInfoBean;

public interface MineView {


	void showProssdialog();

	void dismssProssdialog();

	void initDataSuccess(UserInfoBean userInfoBean);

	void showToast(String s);

}
