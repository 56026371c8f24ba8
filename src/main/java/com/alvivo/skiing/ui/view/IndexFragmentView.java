/*
 * Declares callbacks that receive a MenuBean for the menu and a RankBean for a screen dialog, plus
 * progress-dialog and toast hooks.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.MenuBean;
import com.alvivo.skiing.bean.RankBean;

public interface IndexFragmentView {
	void showProssdialog();

	void dismssProssdialog();

	void initMenuSuccess(MenuBean menuBean);

	void showToast(String s);
	void initScreenDialog(RankBean rankBean);

}
