/*
 * Declares progress-dialog and toast callbacks and a list hook that takes the same
 * MineSeasonCardListBean type as ActivationFragmentView.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.MineSeasonCardListBean;

public interface InvalidView {
    void showProssdialog();

    void dismssProssdialog();

    void initList(MineSeasonCardListBean mineSeasonCardList);

    void showToast(String s);

}
