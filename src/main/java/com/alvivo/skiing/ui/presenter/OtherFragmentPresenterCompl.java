/*
 * Lists orders of the type given to the constructor and cancels a single order. initData fetches
 * the list through getHavaCache and hands it to initlist on code "0". cancelOrder posts the
 * order's type with a reserve id chosen from the order's fields, then reports the result.
 */
package com.alvivo.skiing.ui.presenter;

import com.alvivo.skiing.bean.CancellOrderBean;
import com.alvivo.skiing.bean.OrderListBean;
import com.alvivo.skiing.net.HttpUtils;
import com.alvivo.skiing.net.LoadHandler;
import com.alvivo.skiing.net.UrlAPi;
import com.alvivo.skiing.ui.view.OtherFragmentView;
import com.alvivo.skiing.utils.GsonUtils;
import com.lzy.okgo.model.HttpParams;

public class OtherFragmentPresenterCompl implements OtherFragmentPresenter {
  private OtherFragmentView otherFragmentView;
  private String type;

  public OtherFragmentPresenterCompl(OtherFragmentView otherFragmentView, String type) {
    this.otherFragmentView = otherFragmentView;
    this.type = type;
  }

  @Override public void initData() {
    HttpParams params = new HttpParams();
    params.put("type", type, new boolean[0]);
    HttpUtils.getHavaCache(UrlAPi.USERTASKINFO, "USERTASKINFO", params, new LoadHandler() {
      @Override public void onSuccess(String data, String tag) {
        OrderListBean orderListBean = GsonUtils.json2Bean(data, OrderListBean.class);
        if (orderListBean.code.equals("0")) {
          otherFragmentView.initlist(orderListBean);
        }
      }

      @Override public void onFailure(int stausCode) {
        otherFragmentView.dismssProssdialog();
      }
    });
  }

  @Override public void destory() {

  }

  @Override public void cancelOrder(OrderListBean.Data data) {
    HttpParams httpParams = new HttpParams();
    httpParams.put("type", data.type, new boolean[0]);
    // The reserve id comes from a different field for each type: "0" uses mrid, "1" uses grid, "2"
    // uses oid and "4" uses aloneReserveid. Any other type sends no reserveId.
    if (data.type.equals("0")) {
      httpParams.put("reserveId", data.mrid, new boolean[0]);
    } else if (data.type.equals("1")) {
      httpParams.put("reserveId", data.grid, new boolean[0]);
    } else if (data.type.equals("2")) {
      httpParams.put("reserveId", data.oid, new boolean[0]);
    } else if (data.type.equals("4")) {
      httpParams.put("reserveId", data.aloneReserveid, new boolean[0]);
    }
    httpParams.put("type", data.type, new boolean[0]);
    otherFragmentView.showProssdialog();
    HttpUtils.postNoCache(UrlAPi.CANCALORDER, "CANCALORDER", httpParams, new LoadHandler() {
      // The response is named datas so that the order's data stays reachable for data.type in the
      // success call.
      @Override public void onSuccess(String datas, String tag) {
        otherFragmentView.dismssProssdialog();
        CancellOrderBean cancellOrderBean = GsonUtils.json2Bean(datas, CancellOrderBean.class);
        if (cancellOrderBean.code.equals("0")) {
          // On code "0" the view gets the order type together with the message inside the response
          // data, not the top-level message that is shown on failure.
          otherFragmentView.cancalSuccess(data.type, cancellOrderBean.data.message);
        } else {
          otherFragmentView.showToast(cancellOrderBean.message);
        }
      }

      @Override public void onFailure(int stausCode) {
        otherFragmentView.dismssProssdialog();
      }
    });
  }
}
