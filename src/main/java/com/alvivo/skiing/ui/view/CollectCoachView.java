/*
 * Declares progress and toast callbacks, a hook that fills a list from a CoachCellectBean, and a
 * hook that takes a TypesBean with an extra string argument.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.CoachCellectBean;
import com.alvivo.skiing.bean.TypesBean;

public interface CollectCoachView {

	void showProssdialog();

	void dismssProssdialog();

	void initList(CoachCellectBean coachCollectBean);
	void initTypes(TypesBean typesBean, String s);

	void showToast(String s);

}
