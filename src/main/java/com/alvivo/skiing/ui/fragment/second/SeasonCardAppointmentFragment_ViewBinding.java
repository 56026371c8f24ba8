/*
 * Binds the views of the season-card booking fragment for ButterKnife: the constructor looks up
 * each of the fragment's eleven annotated fields by id in the inflated view, and unbind clears
 * them again.
 */
package com.alvivo.skiing.ui.fragment.second;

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

public class SeasonCardAppointmentFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind sets it to null; a null target marks the bindings as cleared.
   */
  private SeasonCardAppointmentFragment target;

  @UiThread
  public SeasonCardAppointmentFragment_ViewBinding(SeasonCardAppointmentFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field when the id is missing or
    // the view has another type, so the layout must contain all of these ids.
    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_dongzuo = Utils.findRequiredViewAsType(source, R.id.tv_dongzuo, "field 'tv_dongzuo'", TextView.class);
    target.rl_dongzuo = Utils.findRequiredViewAsType(source, R.id.rl_dongzuo, "field 'rl_dongzuo'", RelativeLayout.class);
    target.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    target.bt_appointment = Utils.findRequiredViewAsType(source, R.id.bt_appointment, "field 'bt_appointment'", Button.class);
    target.img_arrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'img_arrow'", ImageView.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeasonCardAppointmentFragment target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the references to the views, so the fragment does not keep a
    // destroyed view hierarchy alive.
    target.img_title_left = null;
    target.textView_title = null;
    target.tv_region = null;
    target.tv_type = null;
    target.tv_time = null;
    target.tv_dongzuo = null;
    target.rl_dongzuo = null;
    target.rl_time = null;
    target.bt_appointment = null;
    target.img_arrow = null;
    target.rl_type = null;
  }
}
