/*
 * Contract for loading a store's details and its region's services.
 */
package com.alvivo.skiing.ui.presenter;

public interface StoreDetailPresenter {
    void initData();

    void initService(String regionId);

}
