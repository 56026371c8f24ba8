/*
 * Binds the twelve views that SimulationCouponAppointmentFragment marks with @BindView to its
 * fields, and clears them again. The constructor looks up each id in the inflated source view and
 * casts it to the field's type. unbind reverses this by setting every field back to null.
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

public class SimulationCouponAppointmentFragment_ViewBinding implements Unbinder {
  private SimulationCouponAppointmentFragment target;

  @UiThread
  public SimulationCouponAppointmentFragment_ViewBinding(
      SimulationCouponAppointmentFragment target, View source) {
    // The target is kept so that unbind can clear the same fragment later; each lookup below fails
    // with the quoted field name if its id is missing from the layout or has another view type.
    this.target = target;

    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_field = Utils.findRequiredViewAsType(source, R.id.tv_field, "field 'tv_field'", TextView.class);
    target.rl_field = Utils.findRequiredViewAsType(source, R.id.rl_field, "field 'rl_field'", RelativeLayout.class);
    target.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    target.tv_plate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tv_plate'", TextView.class);
    target.rl_reservation = Utils.findRequiredViewAsType(source, R.id.rl_reservation, "field 'rl_reservation'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.bt_appointment = Utils.findRequiredViewAsType(source, R.id.bt_appointment, "field 'bt_appointment'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimulationCouponAppointmentFragment target = this.target;
    // A second call to unbind finds target already null and throws, so the bindings can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_title_left = null;
    target.textView_title = null;
    target.tv_type = null;
    target.tv_field = null;
    target.rl_field = null;
    target.rl_time = null;
    target.tv_time = null;
    target.rl_type = null;
    target.tv_plate = null;
    target.rl_reservation = null;
    target.tv_name = null;
    target.bt_appointment = null;
  }
}
