/*
 * Contract with one call that submits an evaluation from view input.
 */
package com.alvivo.skiing.ui.presenter;

public interface EvaluatePresenter {
    void releaseEvaluate();
}
