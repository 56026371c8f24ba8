/*
 * Binds the order form's views to OneonOneOrderFragment. The constructor looks up eighteen views
 * by id inside the inflated source view and stores each one in a field of the fragment. unbind
 * clears all of them, so the fragment holds no views after teardown. Each binding instance serves
 * one target and can be unbound once.
 */
package com.alvivo.skiing.ui.fragment.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;
import com.alvivo.skiing.custom.SwitchButton;

public class OneonOneOrderFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which also uses it to detect a repeated call; null means the bindings were
   * already cleared.
   */
  private OneonOneOrderFragment target;

  /**
   * Must run on the UI thread with the fragment's inflated layout as source. Each lookup throws
   * IllegalStateException naming the quoted field if the id is missing or the view has another
   * type, so every one of these ids must exist in that layout.
   */
  @UiThread
  public OneonOneOrderFragment_ViewBinding(OneonOneOrderFragment target, View source) {
    this.target = target;

    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.rl_select_sites = Utils.findRequiredViewAsType(source, R.id.rl_select_sites, "field 'rl_select_sites'", RelativeLayout.class);
    target.tv_site = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tv_site'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.rl_selection_time = Utils.findRequiredViewAsType(source, R.id.rl_selection_time, "field 'rl_selection_time'", RelativeLayout.class);
    target.rl_reservation = Utils.findRequiredViewAsType(source, R.id.rl_reservation, "field 'rl_reservation'", RelativeLayout.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_lnsure = Utils.findRequiredViewAsType(source, R.id.tv_lnsure, "field 'tv_lnsure'", TextView.class);
    target.ll_lnsure = Utils.findRequiredViewAsType(source, R.id.ll_lnsure, "field 'll_lnsure'", LinearLayout.class);
    // sb_md is the app's own SwitchButton, so the view with this id must be that class or a
    // subclass.
    target.sb_md = Utils.findRequiredViewAsType(source, R.id.sb_md, "field 'sb_md'", SwitchButton.class);
    target.tv_realname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tv_realname'", TextView.class);
    target.tv_idcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tv_idcard'", TextView.class);
    target.rl_remarks = Utils.findRequiredViewAsType(source, R.id.rl_remarks, "field 'rl_remarks'", RelativeLayout.class);
    target.tv_remarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tv_remarks'", TextView.class);
    target.bt_appointment = Utils.findRequiredViewAsType(source, R.id.bt_appointment, "field 'bt_appointment'", Button.class);
  }

  /**
   * Overrides must call super, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and nulls the field before clearing the views, so a second
    // unbind finds null and throws instead of running again.
    OneonOneOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets each field the constructor set; a view field added there must also be cleared here,
    // or the fragment keeps a reference to that view.
    target.img_title_left = null;
    target.textView_title = null;
    target.tv_type = null;
    target.rl_select_sites = null;
    target.tv_site = null;
    target.tv_time = null;
    target.tv_price = null;
    target.rl_selection_time = null;
    target.rl_reservation = null;
    target.tv_nickname = null;
    target.tv_lnsure = null;
    target.ll_lnsure = null;
    target.sb_md = null;
    target.tv_realname = null;
    target.tv_idcard = null;
    target.rl_remarks = null;
    target.tv_remarks = null;
    target.bt_appointment = null;
  }
}
