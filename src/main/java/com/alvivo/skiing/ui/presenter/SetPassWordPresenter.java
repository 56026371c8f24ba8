/*
 * Presenter contract for the registration step that sets a password, adding regist to the base
 * lifecycle.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface SetPassWordPresenter extends BasePresenter {

    void regist();
}
