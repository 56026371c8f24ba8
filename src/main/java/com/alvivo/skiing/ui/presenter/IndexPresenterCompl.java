/*
 * Implements IndexPresenter with empty bodies, so every call returns without doing anything.
 */
package com.alvivo.skiing.ui.presenter;

public class IndexPresenterCompl implements IndexPresenter {
    @Override
    public void destory() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void initpager() {

    }
}
