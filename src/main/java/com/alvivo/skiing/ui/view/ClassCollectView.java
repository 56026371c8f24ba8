/*
 * Declares progress-dialog and toast callbacks and a hook that fills a list from a
 * ClassCollectBean.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.ClassCollectBean;

public interface ClassCollectView {

	void showProssdialog();

	void dismssProssdialog();

	void initList(ClassCollectBean classCollectBean);

	void showToast(String s);

}
