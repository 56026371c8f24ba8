/*
 * Declares a view that supplies member id, card id, image URL, real name and ID card as strings,
 * and reports activation success, progress and toast messages.
 */
package com.alvivo.skiing.ui.view;

public interface ActivationCardView {
    void dismssProssdialog();

    String getUserMemberid();

    String getUsercardid();

    String getImgUrl();

    String getRealname();

    String getidcard();

    void activationSuccess();

    void showProssdialog();

    void showToast(String s);

}
