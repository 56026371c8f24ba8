/*
 * Declares two member operations, editMember and updataMember, on top of BasePresenter.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

/**
 * Description：添加成员
 */
public interface AddMemberPresenter extends BasePresenter {
    void editMember();

    void updataMember();
}
