/*
 * Presenter contract for the settings screen, exposing only logout, which takes a login type.
 */
package com.alvivo.skiing.ui.presenter;

public interface SettingPresenter {

    void logout(String logintype);
}
