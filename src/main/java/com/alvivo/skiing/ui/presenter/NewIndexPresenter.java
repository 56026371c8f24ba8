/*
 * Home page contract: load the banner, then the store list.
 */
package com.alvivo.skiing.ui.presenter;

public interface NewIndexPresenter {
    void initBanner();
    void initStoreList();
}
