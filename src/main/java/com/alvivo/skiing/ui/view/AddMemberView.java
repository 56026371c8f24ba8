/*
 * Declares a member form that exposes nickname, avatar, phone, real name, ID card, member id, type
 * and sex as strings, with progress, toast and save-success callbacks.
 */
package com.alvivo.skiing.ui.view;

public interface AddMemberView {
    void showProssdialog();

    void dismssProssdialog();

    String getNickName();
    String getAvatar();
    String getPhoneNum();
    String getRealName();
    String getIdcard();
    String getMemberId();
    String getType();
    String getSex();
    void saveSuccess();

    void showToast(String s);

}
