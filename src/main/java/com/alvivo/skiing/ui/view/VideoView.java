/*
 * Declares progress-dialog and toast callbacks and a hook that fills a list from a VideoBean.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.VideoBean;

public interface VideoView {
    void showProssdialog();

    void dismssProssdialog();

    void initList(VideoBean videoBean);

	void showToast(String s);

}
