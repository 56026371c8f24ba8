/*
 * Declares progress-dialog and toast callbacks and a hook that receives a loaded SnowAreaBean; its
 * dialog methods are spelled showProssDialog and dismissProssDialog.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.SnowAreaBean;

public interface ChoseSnowAreaView {
    void showProssDialog();

    void dismissProssDialog();

    void showToast(String s);

    void loadSuccess(SnowAreaBean snowAreaBean);
}
