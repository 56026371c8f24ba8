/*
 * Declares callbacks that receive store details as a StoreDetailsBean and services as a
 * ServiceItemBean as separate results, plus progress and toast hooks.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.ServiceItemBean;
import com.alvivo.skiing.bean.StoreDetailsBean;

public interface StoreDetailView {
	void showProssdialog();

	void dismssProssdialog();

	void initDataSuccess(StoreDetailsBean storeDetailsBean);

	void initServiceSuccess(ServiceItemBean serviceItemBean);

	void showToast(String s);

}
