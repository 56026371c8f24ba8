/*
 * Declares progress-dialog and toast callbacks and a hook that receives a MessageTypeBean.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.MessageTypeBean;

public interface MessageTypeView {

	void showProssdialog();

	void dismssProssdialog();

	void initDataSuccess(MessageTypeBean messageTypeBean);

	void showToast(String s);

}
