/*
 * Contract for loading one knowledge entry's details into its view.
 */
package com.alvivo.skiing.ui.presenter;

public interface KonwLedgeDetailsPresenter {
   void initData();
}
