/*
 * Presenter contract for the video category list, with no members beyond BasePresenter.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface VideroListPresenter extends BasePresenter {

}
