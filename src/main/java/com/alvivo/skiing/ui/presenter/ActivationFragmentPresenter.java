package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

/**
 * 激活卡片接口
 */

public interface ActivationFragmentPresenter  extends BasePresenter{
}
