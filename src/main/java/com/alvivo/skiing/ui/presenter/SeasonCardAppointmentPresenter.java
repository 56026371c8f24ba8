/*
 * Presenter contract adding calls for level archives, reserved times and a season-card booking.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface SeasonCardAppointmentPresenter extends BasePresenter {

    void initArchives();
    void initRecereTime();
    void reservaSeasonCard();
}
