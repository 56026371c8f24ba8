/*
 * Declares progress-dialog and toast callbacks and a hook that fills a list from a VideoListBean.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.VideoListBean;

public interface VideoListPagerView {
	void showProssdialog();

	void dismssProssdialog();

	void initList(VideoListBean videoList);

	void showToast(String s);

}
