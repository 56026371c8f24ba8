/*
 * Connects CouponFragment's five bound fields to the inflated layout: the back icon, the title,
 * the coupon list, the code input and the exchange button. The constructor looks up each id in
 * source as a required view of the expected class, and the string passed with each lookup names
 * the field. unbind clears its own target first and then nulls the fields, so it can run only once
 * and a second call throws IllegalStateException.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  @UiThread
  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    // The fragment is kept so that unbind can null the fields of this same instance.
    this.target = target;

    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.recycle_coupon = Utils.findRequiredViewAsType(source, R.id.recycle_coupon, "field 'recycle_coupon'", RecyclerView.class);
    target.et_coupon = Utils.findRequiredViewAsType(source, R.id.et_coupon, "field 'et_coupon'", EditText.class);
    target.bt_exchange = Utils.findRequiredViewAsType(source, R.id.bt_exchange, "field 'bt_exchange'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.img_title_left = null;
    target.textView_title = null;
    target.recycle_coupon = null;
    target.et_coupon = null;
    target.bt_exchange = null;
  }
}
