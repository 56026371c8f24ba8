package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.base.BasePresenter;
import com.alvivo.skiing.bean.OrderListBean;

/**
 * 订单列表接口
 */
public interface OtherFragmentPresenter extends BasePresenter {

  /**
   *  取消订单
   */
  void cancelOrder(OrderListBean.Data data);
}
