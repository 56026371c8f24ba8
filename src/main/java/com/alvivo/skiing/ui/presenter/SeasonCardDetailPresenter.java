/*
 * Presenter contract for fetching a season card's price and updating its order.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface SeasonCardDetailPresenter extends BasePresenter {

    void getSeasonCardPirce();
    void updataSeasonOrder();
}
