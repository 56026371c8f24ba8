/*
 * Binds the order form's views to the fragment's fields and clears them again. The constructor
 * looks up each id in the source view and casts it to the field's type, and unbind sets every
 * field back to null. The fragment's fields are therefore null before the constructor runs and
 * after unbind, and any new bound field must be added to both methods.
 */
package com.alvivo.skiing.ui.fragment.third;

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

public class CouponWintercampParentingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound, cleared in unbind so a second unbind can be detected.
   */
  private CouponWintercampParentingFragment target;

  /**
   * Must run on the UI thread, with source being the inflated layout that holds all the listed
   * ids.
   */
  @UiThread
  public CouponWintercampParentingFragment_ViewBinding(CouponWintercampParentingFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing, and fails if the view is not of the given class.
    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.rl_selection_time = Utils.findRequiredViewAsType(source, R.id.rl_selection_time, "field 'rl_selection_time'", RelativeLayout.class);
    target.imageview_03 = Utils.findRequiredViewAsType(source, R.id.imageview_03, "field 'imageview_03'", ImageView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_site = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tv_site'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rl_adult = Utils.findRequiredViewAsType(source, R.id.rl_adult, "field 'rl_adult'", RelativeLayout.class);
    target.rl_children = Utils.findRequiredViewAsType(source, R.id.rl_children, "field 'rl_children'", RelativeLayout.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_realname_one = Utils.findRequiredViewAsType(source, R.id.tv_realname_one, "field 'tv_realname_one'", TextView.class);
    target.tv_idcard_one = Utils.findRequiredViewAsType(source, R.id.tv_idcard_one, "field 'tv_idcard_one'", TextView.class);
    target.tv_children_nickname = Utils.findRequiredViewAsType(source, R.id.tv_children_nickname, "field 'tv_children_nickname'", TextView.class);
    // The child name and id card are bound as EditText, unlike the adult's TextView fields, so the
    // user can type them.
    target.tv_realname_two = Utils.findRequiredViewAsType(source, R.id.tv_realname_two, "field 'tv_realname_two'", EditText.class);
    target.tv_idcard_two = Utils.findRequiredViewAsType(source, R.id.tv_idcard_two, "field 'tv_idcard_two'", EditText.class);
    target.rl_remarks = Utils.findRequiredViewAsType(source, R.id.rl_remarks, "field 'rl_remarks'", RelativeLayout.class);
    target.tv_remarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tv_remarks'", TextView.class);
    target.radio_adult = Utils.findRequiredViewAsType(source, R.id.radio_adult, "field 'radio_adult'", RadioGroup.class);
    target.radio_children = Utils.findRequiredViewAsType(source, R.id.radio_children, "field 'radio_children'", RadioGroup.class);
    // The insurance switch is the app's own SwitchButton type, and the layout must use that class
    // for the cast to succeed.
    target.sb_md = Utils.findRequiredViewAsType(source, R.id.sb_md, "field 'sb_md'", SwitchButton.class);
    target.rl_insure_one = Utils.findRequiredViewAsType(source, R.id.rl_insure_one, "field 'rl_insure_one'", RelativeLayout.class);
    target.rl_insure_two = Utils.findRequiredViewAsType(source, R.id.rl_insure_two, "field 'rl_insure_two'", RelativeLayout.class);
    target.tv_insure = Utils.findRequiredViewAsType(source, R.id.tv_insure, "field 'tv_insure'", TextView.class);
    target.bt_feedback = Utils.findRequiredViewAsType(source, R.id.bt_feedback, "field 'bt_feedback'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CouponWintercampParentingFragment target = this.target;
    // A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the fragment keeps no view references after
    // unbinding.
    target.img_title_left = null;
    target.textView_title = null;
    target.rl_selection_time = null;
    target.imageview_03 = null;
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
    target.rl_remarks = null;
    target.tv_remarks = null;
    target.radio_adult = null;
    target.radio_children = null;
    target.sb_md = null;
    target.rl_insure_one = null;
    target.rl_insure_two = null;
    target.tv_insure = null;
    target.bt_feedback = null;
  }
}
