/*
 * Connects WinterPlaceOrderOneFragment to its inflated layout. The constructor finds each view by
 * id inside source and stores it in the matching fragment field, and unbind clears those fields
 * again. The constructor is marked to run on the UI thread, after the layout exists. unbind works
 * once per binding, and a second call throws.
 */
package com.alvivo.skiing.ui.fragment.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;
import com.alvivo.skiing.custom.SwitchButton;

public class WinterPlaceOrderOneFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private WinterPlaceOrderOneFragment target;

  @UiThread
  public WinterPlaceOrderOneFragment_ViewBinding(WinterPlaceOrderOneFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // missing from source or the view is not of the given class. A layout change that drops or
    // retypes one of these ids therefore fails here rather than later.
    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_site = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tv_site'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rl_children = Utils.findRequiredViewAsType(source, R.id.rl_children, "field 'rl_children'", RelativeLayout.class);
    target.tv_children_nickname = Utils.findRequiredViewAsType(source, R.id.tv_children_nickname, "field 'tv_children_nickname'", TextView.class);
    target.tv_realname_one = Utils.findRequiredViewAsType(source, R.id.tv_realname_one, "field 'tv_realname_one'", EditText.class);
    target.tv_idcard_one = Utils.findRequiredViewAsType(source, R.id.tv_idcard_one, "field 'tv_idcard_one'", EditText.class);
    target.rl_insure_one = Utils.findRequiredViewAsType(source, R.id.rl_insure_one, "field 'rl_insure_one'", RelativeLayout.class);
    target.tv_insure = Utils.findRequiredViewAsType(source, R.id.tv_insure, "field 'tv_insure'", TextView.class);
    target.rl_remarks = Utils.findRequiredViewAsType(source, R.id.rl_remarks, "field 'rl_remarks'", RelativeLayout.class);
    target.radio_children = Utils.findRequiredViewAsType(source, R.id.radio_children, "field 'radio_children'", RadioGroup.class);
    target.sb_md = Utils.findRequiredViewAsType(source, R.id.sb_md, "field 'sb_md'", SwitchButton.class);
    target.tv_remarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tv_remarks'", TextView.class);
    target.bt_feedback = Utils.findRequiredViewAsType(source, R.id.bt_feedback, "field 'bt_feedback'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinterPlaceOrderOneFragment target = this.target;
    // Because target was cleared by the first call, any later unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer holds views from the old layout. Code that
    // reads these fields after unbinding gets null.
    target.img_title_left = null;
    target.textView_title = null;
    target.tv_type = null;
    target.tv_site = null;
    target.tv_time = null;
    target.rl_children = null;
    target.tv_children_nickname = null;
    target.tv_realname_one = null;
    target.tv_idcard_one = null;
    target.rl_insure_one = null;
    target.tv_insure = null;
    target.rl_remarks = null;
    target.radio_children = null;
    target.sb_md = null;
    target.tv_remarks = null;
    target.bt_feedback = null;
  }
}
