/*
 * Presenter contract adding calls that load reserved times and submit two kinds of card
 * reservation.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface SeasonCardAllPresenter extends BasePresenter {
    void initRecereTime();
    void reservaSeasonCard();
    void reservaCiCard();
}
