/*
 * Binds the order list screen's views onto an OrderListFragment. The constructor looks up each
 * view by id in the inflated layout and stores it in the fragment's fields, and unbind clears
 * those fields again.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  /**
   * Each lookup throws an exception naming the field if the layout lacks that id or the view has a
   * different type, so the layout must contain all seven views.
   */
  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.viewPager_order = Utils.findRequiredViewAsType(source, R.id.viewPager_order, "field 'viewPager_order'", ViewPager.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
    target.tv_four = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tv_four'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    // Because target is cleared first, a second unbind call fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_title_left = null;
    target.textView_title = null;
    target.viewPager_order = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_three = null;
    target.tv_four = null;
  }
}
