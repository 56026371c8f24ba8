/*
 * Connects CouponOrderUpdataFragment's twelve @BindView fields to the views in its layout and
 * clears them again. The constructor looks up each id in source and casts the view to the field's
 * type. unbind nulls the same fields so that the fragment holds no views after release. The target
 * field marks whether the bindings are live.
 */
package com.alvivo.skiing.ui.fragment.third;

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

public class CouponOrderUpdataFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to refuse a second call.
   */
  private CouponOrderUpdataFragment target;

  @UiThread
  public CouponOrderUpdataFragment_ViewBinding(CouponOrderUpdataFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so a layout change fails here at once rather than later with a null.
    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.rl_field = Utils.findRequiredViewAsType(source, R.id.rl_field, "field 'rl_field'", RelativeLayout.class);
    target.tv_field = Utils.findRequiredViewAsType(source, R.id.tv_field, "field 'tv_field'", TextView.class);
    target.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rl_reservation = Utils.findRequiredViewAsType(source, R.id.rl_reservation, "field 'rl_reservation'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.bt_appointment = Utils.findRequiredViewAsType(source, R.id.bt_appointment, "field 'bt_appointment'", Button.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    target.tv_plate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tv_plate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponOrderUpdataFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here; a field added there must be added here
    // too.
    target.img_title_left = null;
    target.textView_title = null;
    target.tv_type = null;
    target.rl_field = null;
    target.tv_field = null;
    target.rl_time = null;
    target.tv_time = null;
    target.rl_reservation = null;
    target.tv_name = null;
    target.bt_appointment = null;
    target.rl_type = null;
    target.tv_plate = null;
  }
}
