/*
 * Sets OtherPager's order_recycler and swipeLayout from views with those ids inside source, and
 * nulls both on unbind. Each lookup fails unless the view exists and has the expected type, so the
 * source passed in must contain both ids. A second unbind throws IllegalStateException because the
 * first one clears target.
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

public class OtherPager_ViewBinding implements Unbinder {
  private OtherPager target;

  @UiThread
  public OtherPager_ViewBinding(OtherPager target, View source) {
    this.target = target;

    target.order_recycler = Utils.findRequiredViewAsType(source, R.id.order_recycler, "field 'order_recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", MyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherPager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_recycler = null;
    target.swipeLayout = null;
  }
}
