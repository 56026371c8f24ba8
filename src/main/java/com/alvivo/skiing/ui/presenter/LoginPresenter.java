/*
 * Login contract that adds a single login action to the base presenter lifecycle.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface LoginPresenter extends BasePresenter {
    void login();
}
