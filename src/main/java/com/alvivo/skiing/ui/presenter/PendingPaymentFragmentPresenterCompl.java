/*
 * Loads the unpaid order list through getHavaCache with no parameters and hands it to the view's
 * initList when the code is "0".
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.bean.OrderListBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.PendingPaymentFragmentView;
import com.alvivo.skiing.utils.GsonUtils;

public class PendingPaymentFragmentPresenterCompl implements PendingPaymentFragmentPresenter {
  private PendingPaymentFragmentView pendingPaymentFragmentView;

  public PendingPaymentFragmentPresenterCompl(
      PendingPaymentFragmentView pendingPaymentFragmentView) {
    this.pendingPaymentFragmentView = pendingPaymentFragmentView;
  }

  @Override public void initData() {
    // The dialog is dismissed in both callbacks, before parsing on the success path.
    pendingPaymentFragmentView.showProssdialog();
    HttpUtils.getHavaCache(UrlAPi.UNPADIORDER, "UNPADIORDER", null, new LoadHandler() {
      @Override public void onSuccess(String data, String tag) {
        pendingPaymentFragmentView.dismssProssdialog();
        // A non-zero code closes the dialog without updating the list or showing a message.
        OrderListBean listBean = GsonUtils.json2Bean(data, OrderListBean.class);
        if (listBean.code.equals("0")) {
          pendingPaymentFragmentView.initList(listBean);
        }
      }

      @Override public void onFailure(int stausCode) {
        pendingPaymentFragmentView.dismssProssdialog();
      }
    });
  }

  @Override public void destory() {

  }
}
