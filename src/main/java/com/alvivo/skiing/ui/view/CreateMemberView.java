/*
 * Declares a member-creation form that exposes phone, nickname, avatar, type and sex strings, with
 * create-success, progress and toast callbacks.
 */
package com.alvivo.skiing.ui.view;

public interface CreateMemberView {
    void showProssdialog();

    void dismssProssdialog();
    String getPhone();
    String getNickName();
    String getAvatar();
    String getType();
    String getSex();
    void createSuccess();

    void showToast(String s);

}
