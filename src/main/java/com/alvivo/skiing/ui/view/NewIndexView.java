/*
 * Declares callbacks that receive a BannerBean and a StoreListItemBean as separate results, plus
 * progress-dialog and toast hooks.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.BannerBean;
import com.alvivo.skiing.bean.StoreListItemBean;

public interface NewIndexView {
	void showProssdialog();

	void dismssProssdialog();

	void initBannerSuccess(BannerBean bannerBean);

	void initStotrListSuccess(StoreListItemBean storeListItemBean);

	void showToast(String s);

}
