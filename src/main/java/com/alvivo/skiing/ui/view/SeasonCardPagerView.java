/*
 * Declares progress-dialog and toast callbacks and a hook that fills a list from a
 * SeasonCardListBean.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.SeasonCardListBean;

public interface SeasonCardPagerView {
	void showProssdialog();

	void dismssProssdialog();

	void initList(SeasonCardListBean seasonCardList);

	void showToast(String s);

}
