/*
 * Member contract: load the list, edit a member, and delete a member by id.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface MembrePresenter extends BasePresenter {
    void editMember();
    void deleteMember(String memberid);
}
