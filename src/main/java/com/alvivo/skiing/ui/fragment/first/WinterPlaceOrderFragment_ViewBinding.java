/*
 * Connects the twenty-two view fields of WinterPlaceOrderFragment to the views of its inflated
 * layout by resource id, and clears them when unbind is called. Each lookup goes through Butter
 * Knife's Utils, which checks that the id exists under source and that the view has the stated
 * class, throwing with the quoted field description otherwise. The fragment's setListener,
 * changeView, onFragmentResult and getters read these fields, so they depend on this constructor
 * having completed, and after unbind the fields hold null.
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

public class WinterPlaceOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks a binding that has already been cleared.
   */
  private WinterPlaceOrderFragment target;

  @UiThread
  public WinterPlaceOrderFragment_ViewBinding(WinterPlaceOrderFragment target, View source) {
    this.target = target;

    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_site = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tv_site'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rl_adult = Utils.findRequiredViewAsType(source, R.id.rl_adult, "field 'rl_adult'", RelativeLayout.class);
    target.rl_children = Utils.findRequiredViewAsType(source, R.id.rl_children, "field 'rl_children'", RelativeLayout.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_realname_one = Utils.findRequiredViewAsType(source, R.id.tv_realname_one, "field 'tv_realname_one'", TextView.class);
    target.tv_idcard_one = Utils.findRequiredViewAsType(source, R.id.tv_idcard_one, "field 'tv_idcard_one'", TextView.class);
    target.tv_children_nickname = Utils.findRequiredViewAsType(source, R.id.tv_children_nickname, "field 'tv_children_nickname'", TextView.class);
    // The child name and id card are bound as EditText, matching the fragment's field types, while
    // the adult ones are TextView, so the layout needs an EditText (or subclass) under these two
    // ids or the lookup throws.
    target.tv_realname_two = Utils.findRequiredViewAsType(source, R.id.tv_realname_two, "field 'tv_realname_two'", EditText.class);
    target.tv_idcard_two = Utils.findRequiredViewAsType(source, R.id.tv_idcard_two, "field 'tv_idcard_two'", EditText.class);
    target.radio_adult = Utils.findRequiredViewAsType(source, R.id.radio_adult, "field 'radio_adult'", RadioGroup.class);
    target.radio_children = Utils.findRequiredViewAsType(source, R.id.radio_children, "field 'radio_children'", RadioGroup.class);
    // sb_md is the app's own SwitchButton class, so the view under this id has to be that class or
    // a subclass of it.
    target.sb_md = Utils.findRequiredViewAsType(source, R.id.sb_md, "field 'sb_md'", SwitchButton.class);
    target.rl_insure_one = Utils.findRequiredViewAsType(source, R.id.rl_insure_one, "field 'rl_insure_one'", RelativeLayout.class);
    target.rl_insure_two = Utils.findRequiredViewAsType(source, R.id.rl_insure_two, "field 'rl_insure_two'", RelativeLayout.class);
    target.tv_insure = Utils.findRequiredViewAsType(source, R.id.tv_insure, "field 'tv_insure'", TextView.class);
    target.bt_feedback = Utils.findRequiredViewAsType(source, R.id.bt_feedback, "field 'bt_feedback'", Button.class);
    target.rl_remarks = Utils.findRequiredViewAsType(source, R.id.rl_remarks, "field 'rl_remarks'", RelativeLayout.class);
    target.tv_remarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tv_remarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinterPlaceOrderFragment target = this.target;
    // Checking before nulling makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the fragment keeps no references to its views; any listener or getter that
    // touches them afterwards sees null.
    target.img_title_left = null;
    target.textView_title = null;
    target.tv_type = null;
    target.tv_site = null;
    target.tv_time = null;
    target.rl_adult = null;
    target.rl_children = null;
    target.tv_nickname = null;
    target.tv_realname_one = null;
    target.tv_idcard_one = null;
    target.tv_children_nickname = null;
    target.tv_realname_two = null;
    target.tv_idcard_two = null;
    target.radio_adult = null;
    target.radio_children = null;
    target.sb_md = null;
    target.rl_insure_one = null;
    target.rl_insure_two = null;
    target.tv_insure = null;
    target.bt_feedback = null;
    target.rl_remarks = null;
    target.tv_remarks = null;
  }
}
