/*
 * Binds the eleven view fields of SimulationAppointmentFragment from its inflated layout and
 * releases them again. The constructor looks up each id with findRequiredViewAsType, which fails
 * at bind time with the field's name if a view is missing or has the wrong type. unbind clears its
 * own target reference first and then nulls every bound field, so a second call throws instead of
 * running again.
 */
package com.alvivo.skiing.ui.fragment.second;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

public class SimulationAppointmentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private SimulationAppointmentFragment target;

  /**
   * Must run on the UI thread, after the layout is inflated, because it reads views straight from
   * source.
   */
  @UiThread
  public SimulationAppointmentFragment_ViewBinding(SimulationAppointmentFragment target,
      View source) {
    this.target = target;

    // The description string names the field in the error if the id is missing or has the wrong
    // type.
    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.img_arrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'img_arrow'", ImageView.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    target.tv_dongzuo = Utils.findRequiredViewAsType(source, R.id.tv_dongzuo, "field 'tv_dongzuo'", TextView.class);
    target.rl_dongzuo = Utils.findRequiredViewAsType(source, R.id.rl_dongzuo, "field 'rl_dongzuo'", RelativeLayout.class);
    target.bt_appointment = Utils.findRequiredViewAsType(source, R.id.bt_appointment, "field 'bt_appointment'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimulationAppointmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind hits the IllegalStateException
    // above.
    this.target = null;

    target.img_title_left = null;
    target.textView_title = null;
    target.recycle = null;
    target.rl_time = null;
    target.tv_region = null;
    target.tv_type = null;
    target.img_arrow = null;
    target.rl_type = null;
    target.tv_dongzuo = null;
    target.rl_dongzuo = null;
    target.bt_appointment = null;
  }
}
