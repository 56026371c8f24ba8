/*
 * Declares progress-dialog and toast callbacks and a hook that fills a list from a CampBean.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.CampBean;

public interface CampPagerView {
    void showProssdialog();

    void dismssProssdialog();

    void initList(CampBean camp);

    void showToast(String s);
}
