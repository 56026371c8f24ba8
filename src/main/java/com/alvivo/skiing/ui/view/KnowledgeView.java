/*
 * Declares progress-dialog and toast callbacks and a hook that receives a LoreBean.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.LoreBean;

public interface KnowledgeView {
    void showProssdialog();

    void dismssProssdialog();

    void initListSuccess(LoreBean lore);

    void showToast(String s);

}
