/*
 * Presenter contract for the season card list page, adding nothing to the base presenter methods.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface SeasonCardPagerPresenter extends BasePresenter {
}
