/*
 * Declares the single presenter call updataFeedback for its view.
 */
package com.alvivo.skiing.ui.presenter;

public interface FeedbackPresenter {
    void updataFeedback();
}
