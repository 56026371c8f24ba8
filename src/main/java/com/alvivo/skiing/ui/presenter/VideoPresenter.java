/*
 * Presenter contract for the video detail screen, adding nothing to BasePresenter.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface VideoPresenter extends BasePresenter {

}
