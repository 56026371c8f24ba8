/*
 * Declares a feedback form that supplies its text, with update-success, progress and toast
 * callbacks.
 */
package com.alvivo.skiing.ui.view;

public interface FeedbackView {

    void showProssdialog();

    void dismssProssdialog();
    String getFeedBack();

    void updataSuccess();

    void showToast(String s);

}
