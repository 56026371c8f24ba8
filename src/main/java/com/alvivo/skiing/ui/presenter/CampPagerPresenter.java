/*
 * Presenter contract for the camp list page, adding nothing to BasePresenter.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface CampPagerPresenter extends BasePresenter {

}
