/*
 * Butter Knife binding for CouponWintercampOneFragment. The constructor looks up each @BindView
 * field's view by id inside the inflated source view and assigns it to the fragment. unbind nulls
 * those same fields and detaches the target, and it may run only once.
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

public class CouponWintercampOneFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private CouponWintercampOneFragment target;

  @UiThread
  public CouponWintercampOneFragment_ViewBinding(CouponWintercampOneFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent from the layout or the view has another type. A layout change therefore fails here,
    // at bind time.
    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_site = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tv_site'", TextView.class);
    target.imageview_03 = Utils.findRequiredViewAsType(source, R.id.imageview_03, "field 'imageview_03'", ImageView.class);
    target.rl_selection_time = Utils.findRequiredViewAsType(source, R.id.rl_selection_time, "field 'rl_selection_time'", RelativeLayout.class);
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
    CouponWintercampOneFragment target = this.target;
    // A second unbind call fails here because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so a repeated call is caught by the
    // check above.
    this.target = null;

    // After this the fragment holds no references to the destroyed views, and any later use of
    // these fields finds null.
    target.img_title_left = null;
    target.textView_title = null;
    target.tv_type = null;
    target.tv_site = null;
    target.imageview_03 = null;
    target.rl_selection_time = null;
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
