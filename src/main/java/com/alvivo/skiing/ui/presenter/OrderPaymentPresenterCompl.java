/*
 * Pays for one order, named by the orderId and type given to the constructor. initOrder posts oid
 * and type and hands the unpaid-order bean to inittime. payment reads the chosen pay type from the
 * view, posts it with the order, and passes a PaymentBean to pay; pay types "1" and "2" are
 * handled differently. paymenttest sends the same order data to a test endpoint and reports either
 * success or the server message.
 */
package com.alvivo.skiing.ui.presenter;

import android.text.TextUtils;

import com.alvivo.skiing.bean.Bean;
import com.alvivo.skiing.bean.PaymentBean;
import com.alvivo.skiing.bean.unPayOrderBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.OrderPaymentView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPaymentPresenterCompl implements OrderPaymentPresenter {
  private OrderPaymentView orderPaymentView;
  private String orderId;
  /**
   * Set by payment and by paymenttest, and read later inside the payment callback, so that
   * callback branches on the value stored by whichever of the two calls ran last.
   */
  private String paytype;
  private String type;

  public OrderPaymentPresenterCompl(OrderPaymentView orderPaymentView, String orderId, String type) {
    this.orderPaymentView = orderPaymentView;
    this.orderId = orderId;
    this.type = type;
  }

  @Override public void initData() {

  }

  @Override public void destory() {

  }

  @Override public void payment() {
    paytype = orderPaymentView.getPayType();
    // If no pay type is chosen, a prompt is shown and no request is sent.
    if (TextUtils.isEmpty(paytype)) {
      orderPaymentView.showToast("请选择支付方式");
      return;
    }
    HttpParams httpParams = new HttpParams();
    httpParams.put("oid", orderId, new boolean[0]);
    httpParams.put("type", type, new boolean[0]);
    httpParams.put("url", "http://pay.example/api/wechat/pay/payment支付宝为支付成功后跳转页面\tformData",
        new boolean[0]);
    httpParams.put("paytype", paytype, new boolean[0]);
    HttpUtils.postNoCache(UrlAPi.PAYMENT, "PAYMENT", httpParams, new LoadHandler() {
      @Override public void onSuccess(String data, String tag) {
        // Pay type "1" passes the parsed bean straight on; a pay type other than "1" or "2" leaves
        // the response unused.
        if (paytype.equals("1")) {
          PaymentBean paymentBean = GsonUtils.json2Bean(data, PaymentBean.class);
          if (paymentBean.code.equals("0")) {
            orderPaymentView.pay(paymentBean);
          }
        } else if (paytype.equals("2")) {
          PaymentBean paymentBean = GsonUtils.json2Bean(data, PaymentBean.class);
          if (!paymentBean.code.equals("0")) {
            return;
          }
          // For pay type "2", the package value is read from the raw JSON with org.json and copied
          // into the bean through setPackages before the bean reaches the view. A JSONException is
          // only logged, and pay is not called.
          try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject data1 = (JSONObject) jsonObject.opt("data");
            String pak = (String) data1.opt("package");
            paymentBean.data.setPackages(pak);
            orderPaymentView.pay(paymentBean);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }

      @Override public void onFailure(int stausCode) {

      }
    });
  }

  @Override public void initOrder() {
    HttpParams httpParams = new HttpParams();
    httpParams.put("oid", orderId, new boolean[0]);
    httpParams.put("type", type, new boolean[0]);
    HttpUtils.postNoCache(UrlAPi.TASKGETORDER, "TASKGETORDER", httpParams, new LoadHandler() {
      @Override public void onSuccess(String data, String tag) {
        unPayOrderBean unPaymentBean = GsonUtils.json2Bean(data, unPayOrderBean.class);
        if (unPaymentBean.code.equals("0")) {
          orderPaymentView.inittime(unPaymentBean);
        }
      }

      @Override public void onFailure(int stausCode) {

      }
    });
  }

  @Override public void paymenttest() {
    // Unlike payment, this sends the pay type without checking that it is empty.
    paytype = orderPaymentView.getPayType();
    HttpParams params = new HttpParams();
    params.put("orderId", orderId, new boolean[0]);
    params.put("orderType", type, new boolean[0]);
    params.put("payType", paytype, new boolean[0]);
    HttpUtils.getNoCache(UrlAPi.PAYTEST, "PAYTEST", params, new LoadHandler() {
      @Override public void onSuccess(String data, String tag) {
        Bean bean = GsonUtils.json2Bean(data, Bean.class);
        if (bean.code.equals("0")) {
          orderPaymentView.payTestSuccess();
        } else {
          orderPaymentView.showToast(bean.message);
        }
      }

      @Override public void onFailure(int stausCode) {

      }
    });
  }
}
