/*
 * Contract for a one-on-one detail page: load times, load evaluations, and add or cancel
 * collections by coach id.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface OneonOneDetailsPresenter extends BasePresenter {

    void getCanNotTime();

    void  initEvaluate();

    void Collection(String coachId);

    void CancelCollection(String coachId);

    void Collections(String coachId);
}
