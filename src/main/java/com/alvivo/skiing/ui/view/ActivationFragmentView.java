/*
 * Declares progress-dialog and toast callbacks plus a hook that fills a list from a
 * MineSeasonCardListBean.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.MineSeasonCardListBean;

public interface ActivationFragmentView {
    void showProssdialog();

    void dismssProssdialog();

    void initList(MineSeasonCardListBean mineSeasonCardList);

    void showToast(String s);

}
