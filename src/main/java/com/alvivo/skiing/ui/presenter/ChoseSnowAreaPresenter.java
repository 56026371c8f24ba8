/*
 * Presenter contract for choosing a ski area city, adding nothing to BasePresenter.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface ChoseSnowAreaPresenter extends BasePresenter {

}
