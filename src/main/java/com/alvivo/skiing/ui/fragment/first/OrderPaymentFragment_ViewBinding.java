/*
 * Binds OrderPaymentFragment's views. The constructor finds six single views, plus the two payment
 * indicator images collected into a list, and writes them into the fragment's fields. unbind
 * clears all of them, once per binding instance.
 */
package com.alvivo.skiing.ui.fragment.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

public class OrderPaymentFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind call throws.
   */
  private OrderPaymentFragment target;

  @UiThread
  public OrderPaymentFragment_ViewBinding(OrderPaymentFragment target, View source) {
    // Each lookup throws IllegalStateException naming the field if its id is missing from source
    // or has the wrong type.
    this.target = target;

    target.rl_alipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rl_alipay'", RelativeLayout.class);
    target.rl_wxpay = Utils.findRequiredViewAsType(source, R.id.rl_wxpay, "field 'rl_wxpay'", RelativeLayout.class);
    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.bt_immediately = Utils.findRequiredViewAsType(source, R.id.bt_immediately, "field 'bt_immediately'", Button.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // The list follows the id order, Alipay image first and WeChat second, matching indexes 0 and
    // 1 in the fragment's onClick.
    target.checks = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.img_ailipay, "field 'checks'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_wxpay, "field 'checks'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulls the stored target first, so a repeated call fails instead of clearing twice.
    OrderPaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_alipay = null;
    target.rl_wxpay = null;
    target.img_title_left = null;
    target.bt_immediately = null;
    target.tv_time = null;
    target.tv_price = null;
    // Clearing the list too means checks is null after unbind, so onClick must not run then.
    target.checks = null;
  }
}
