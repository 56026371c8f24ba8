package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

/**
 * 待付款订单列表接口
 */
public interface PendingPaymentFragmentPresenter extends BasePresenter{
}
