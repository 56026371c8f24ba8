/*
 * Declares callbacks that fill a list from a MemberBean and report a deletion with a
 * DeleteMemberBean, plus progress-dialog and toast hooks.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.DeleteMemberBean;
import com.alvivo.skiing.bean.MemberBean;

public interface MemberView {

	void showProssdialog();

	void dismssProssdialog();

    void initlist(MemberBean memberBean);

	void showToast(String s);
    void deleteSuccess(DeleteMemberBean deleteMemberBean);

}
