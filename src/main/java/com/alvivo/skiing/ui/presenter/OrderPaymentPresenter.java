package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;

/**
 * 订单支付接口
 */
public interface OrderPaymentPresenter extends BasePresenter{

    /**
     * 支付
     */
    void payment();

    /**
     * 初始化
     */
    void initOrder();

    /**
     * 支付测试
     */
    void paymenttest();
}
