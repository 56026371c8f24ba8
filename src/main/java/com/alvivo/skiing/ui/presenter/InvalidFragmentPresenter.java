/*
 * A presenter type that adds nothing beyond BasePresenter's own methods.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

public interface InvalidFragmentPresenter extends BasePresenter{

}
