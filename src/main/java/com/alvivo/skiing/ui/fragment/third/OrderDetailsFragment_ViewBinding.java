/*
 * Wires twelve views of the order details layout to OrderDetailsFragment's fields, then clears
 * them. The constructor resolves each id in source and stores the cast widget in the matching
 * field. unbind nulls the same twelve fields and may be called only once per binding.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

public class OrderDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind.
   */
  private OrderDetailsFragment target;

  /**
   * findRequiredViewAsType throws when an id is absent from source or bound to a different widget
   * class, and fields assigned on earlier lines stay assigned.
   */
  @UiThread
  public OrderDetailsFragment_ViewBinding(OrderDetailsFragment target, View source) {
    this.target = target;

    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", TextView.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_reservation_person = Utils.findRequiredViewAsType(source, R.id.tv_reservation_person, "field 'tv_reservation_person'", TextView.class);
    target.tv_remarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tv_remarks'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.rl_price = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rl_price'", RelativeLayout.class);
    target.img_qr_code = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'img_qr_code'", ImageView.class);
    target.rl_remarks = Utils.findRequiredViewAsType(source, R.id.rl_remarks, "field 'rl_remarks'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is cached locally and this.target is cleared before the fields, so a second
    // unbind fails at the null check instead of clearing anything twice.
    OrderDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_title_left = null;
    target.textView_title = null;
    target.tv_project = null;
    target.tv_region = null;
    target.tv_time = null;
    target.tv_reservation_person = null;
    target.tv_remarks = null;
    target.tv_status = null;
    target.tv_price = null;
    target.rl_price = null;
    target.img_qr_code = null;
    target.rl_remarks = null;
  }
}
