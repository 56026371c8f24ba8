/*
 * Binds PlaceOrderFragment's annotated view fields to views in its inflated layout and clears them
 * again in unbind. The constructor looks up each id in the source view, casts it to the field's
 * type and assigns it to the target's field. unbind drops the target reference and nulls every
 * field, so the fragment no longer holds those views.
 */
package com.alvivo.skiing.ui.fragment.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;
import com.alvivo.skiing.custom.SwitchButton;

public class PlaceOrderFragment_ViewBinding implements Unbinder {
  private PlaceOrderFragment target;

  @UiThread
  public PlaceOrderFragment_ViewBinding(PlaceOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so layout and fields must stay in step.
    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.bt_appointment = Utils.findRequiredViewAsType(source, R.id.bt_appointment, "field 'bt_appointment'", Button.class);
    target.rl_selection_time = Utils.findRequiredViewAsType(source, R.id.rl_selection_time, "field 'rl_selection_time'", RelativeLayout.class);
    target.rl_select_sites = Utils.findRequiredViewAsType(source, R.id.rl_select_sites, "field 'rl_select_sites'", RelativeLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_site = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tv_site'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rl_reservation = Utils.findRequiredViewAsType(source, R.id.rl_reservation, "field 'rl_reservation'", RelativeLayout.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_lnsure = Utils.findRequiredViewAsType(source, R.id.tv_lnsure, "field 'tv_lnsure'", TextView.class);
    target.ll_lnsure = Utils.findRequiredViewAsType(source, R.id.ll_lnsure, "field 'll_lnsure'", LinearLayout.class);
    target.sb_md = Utils.findRequiredViewAsType(source, R.id.sb_md, "field 'sb_md'", SwitchButton.class);
    target.tv_realname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tv_realname'", EditText.class);
    target.tv_idcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tv_idcard'", EditText.class);
    target.rl_remarks = Utils.findRequiredViewAsType(source, R.id.rl_remarks, "field 'rl_remarks'", RelativeLayout.class);
    target.tv_remarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tv_remarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceOrderFragment target = this.target;
    // A second unbind call finds target already null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_title_left = null;
    target.textView_title = null;
    target.bt_appointment = null;
    target.rl_selection_time = null;
    target.rl_select_sites = null;
    target.tv_type = null;
    target.tv_site = null;
    target.tv_time = null;
    target.rl_reservation = null;
    target.tv_nickname = null;
    target.tv_price = null;
    target.tv_lnsure = null;
    target.ll_lnsure = null;
    target.sb_md = null;
    target.tv_realname = null;
    target.tv_idcard = null;
    target.rl_remarks = null;
    target.tv_remarks = null;
  }
}
