/*
 * Presenter contract for a collection list screen, adding nothing to BasePresenter.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface ClassCollectPresenter extends BasePresenter {

}
