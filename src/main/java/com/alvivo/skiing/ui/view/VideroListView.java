/*
 * Declares progress-dialog and toast callbacks and a hook that receives a VideoCateBean.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.VideoCateBean;

public interface VideroListView {

	void showProssdialog();

	void dismssProssdialog();

	void initDataSuccess(VideoCateBean videoCateBean);

	void showToast(String s);

}
