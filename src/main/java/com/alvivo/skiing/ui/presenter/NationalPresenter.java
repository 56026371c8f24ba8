/*
 * National list contract with only the base lifecycle methods.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface NationalPresenter extends BasePresenter {
}
