/*
 * Contract with one call that creates a member from view input.
 */
package com.alvivo.skiing.ui.presenter;

public interface CreateMemberPresenter {
    void CreatMember();
}
