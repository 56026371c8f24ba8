/*
 * Declares the same four callbacks as CampPagerView, including a list hook that takes a CampBean.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.CampBean;

public interface NationalView {
    void showProssdialog();

    void dismssProssdialog();

    void initList(CampBean camp);

    void showToast(String s);
}
