/*
 * Declares progress-dialog and toast callbacks and a hook that receives a LoreDetailsBean.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.LoreDetailsBean;

public interface KonwLedgeDetailsView {
    void showProssdialog();

    void dismssProssdialog();

    void initDataSuccess(LoreDetailsBean loreDetails);

    void showToast(String s);

}
