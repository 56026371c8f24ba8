/*
 * Declares view callbacks for a progress dialog, a toast message, and filling a list from an
 * AchievementBean.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.AchievementBean;

public interface AchievementPagerView {

	void showProssdialog();

	void dismssProssdialog();

	void initList(AchievementBean achievement);

	void showToast(String s);

}
