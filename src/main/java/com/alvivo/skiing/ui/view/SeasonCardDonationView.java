/*
 * Declares a transfer form that supplies a phone number, with transfer-success, progress and toast
 * callbacks.
 */
package com.alvivo.skiing.ui.view;

public interface SeasonCardDonationView {


    void showProssdialog();

    void dismssProssdialog();

    void TransferSuccess();

    String getPhonenum();

    void showToast(String s);

}
