/*
 * Declares activating a season card from the details a view supplies.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

/**
 * 激活季卡接口
 */

public interface ActivationCardPresenter  extends BasePresenter{
    void activationCard();
}
