/*
 * Assigns PendingPaymentPager's two view fields from views found by id in a source view, and
 * clears them again on unbind.
 */
package com.alvivo.skiing.ui.fragment.orderList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;
import com.alvivo.skiing.custom.MyRefreshLayout;

public class PendingPaymentPager_ViewBinding implements Unbinder {
  private PendingPaymentPager target;

  @UiThread
  public PendingPaymentPager_ViewBinding(PendingPaymentPager target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has another type, naming the field in
    // the message.
    target.order_recycler = Utils.findRequiredViewAsType(source, R.id.order_recycler, "field 'order_recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", MyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingPaymentPager target = this.target;
    // target is nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_recycler = null;
    target.swipeLayout = null;
  }
}
