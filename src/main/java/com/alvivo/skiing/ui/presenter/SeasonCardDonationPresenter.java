/*
 * Presenter contract that adds a card transfer action to the base lifecycle.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface SeasonCardDonationPresenter extends BasePresenter {

    void transferCard();
}
