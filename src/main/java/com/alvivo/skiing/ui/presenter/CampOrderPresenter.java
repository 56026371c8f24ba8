/*
 * Presenter contract for booking a camp agenda, adding a submit call.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface CampOrderPresenter extends BasePresenter {

    void uddaptaOrder();
}
