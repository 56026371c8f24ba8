/*
 * Presenter contract for a collected coaches list, adding a per-coach type lookup.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface CollectCoachPresenter extends BasePresenter {

    void getCocachType(String coachId);
}
