/*
 * Declares progress-dialog and toast callbacks and a hook that fills a list from a CoachListBean.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.CoachListBean;

public interface IndexPagerView {

	void showProssdialog();

	void dismssProssdialog();

	void initList(CoachListBean coachListBean);

	void showToast(String s);

}
