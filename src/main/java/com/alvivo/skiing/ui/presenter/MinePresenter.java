/*
 * Contract for the mine page presenter, with only the base lifecycle methods.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface MinePresenter extends BasePresenter {
}
