/*
 * Presenter contract for the appointment screen, adding reserved-time loading, archives and order
 * submission to the base lifecycle.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface SimulationAppointmentPresenter extends BasePresenter {

    void initRecereTime();
    void initArchives();
    void updataOrder();
}
