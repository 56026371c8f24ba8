/*
 * Presenter contract for a coach detail screen: glory, unavailable dates, collection state and
 * evaluations.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface CoachDetailsPresenter extends BasePresenter{

    void getmonometinfo();

    void getCannotdate();

    void Collections();

    void Collection();

    void CancelCollection();

    void initEvaluate();
}
