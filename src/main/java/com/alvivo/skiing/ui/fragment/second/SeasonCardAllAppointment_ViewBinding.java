/*
 * Binds the fragment's view fields to views found by id in the inflated layout, and clears them
 * again on unbind.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class SeasonCardAllAppointment_ViewBinding implements Unbinder {
  private SeasonCardAllAppointment target;

  /**
   * Each field is looked up with findRequiredViewAsType, which needs the id to exist with the
   * expected view type. The color_flow_layout id is bound to the field color_flow_layout_sel.
   */
  @UiThread
  public SeasonCardAllAppointment_ViewBinding(SeasonCardAllAppointment target, View source) {
    this.target = target;

    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.rl_choice_field = Utils.findRequiredViewAsType(source, R.id.rl_choice_field, "field 'rl_choice_field'", RelativeLayout.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    target.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    target.bt_appointment = Utils.findRequiredViewAsType(source, R.id.bt_appointment, "field 'bt_appointment'", Button.class);
    target.color_flow_layout_sel = Utils.findRequiredViewAsType(source, R.id.color_flow_layout, "field 'color_flow_layout_sel'", TagFlowLayout.class);
    target.img_arrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'img_arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeasonCardAllAppointment target = this.target;
    // A second unbind throws, because the target was dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the guard above catches any repeated
    // unbind.
    this.target = null;

    // Each bound view field is reset to null, so the fragment holds no views after unbind.
    target.img_title_left = null;
    target.textView_title = null;
    target.rl_choice_field = null;
    target.tv_region = null;
    target.tv_type = null;
    target.rl_type = null;
    target.rl_time = null;
    target.bt_appointment = null;
    target.color_flow_layout_sel = null;
    target.img_arrow = null;
  }
}
