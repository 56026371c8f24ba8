/*
 * Looks up the title bar and the rows of the settings page (feedback, cache size, version,
 * personal settings, log out) and stores them in a SettingFragment. unbind() later clears them.
 * Every lookup is required, so a layout that lacks any of the eight ids makes the constructor
 * throw. unbind() may be called once.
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

/**
 * Binds the title bar and the rows of the settings page (feedback, cache, version, profile, log out).
 */
public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); the null check in unbind() relies on this.
   */
  private SettingFragment target;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    // The field is called title but is bound to R.id.textView_title, so an error message for it
    // names 'title'.
    target.title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'title'", TextView.class);
    target.bt_logout = Utils.findRequiredViewAsType(source, R.id.bt_logout, "field 'bt_logout'", Button.class);
    target.rl_feedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rl_feedback'", RelativeLayout.class);
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);
    target.rl_personal_settings = Utils.findRequiredViewAsType(source, R.id.rl_personal_settings, "field 'rl_personal_settings'", RelativeLayout.class);
    // Lookups throw IllegalStateException on a missing id or a view of another class, so any field
    // still null after construction cannot occur.
    target.rl_cleara_cache = Utils.findRequiredViewAsType(source, R.id.rl_cleara_cache, "field 'rl_cleara_cache'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind() call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped first, so this object no longer holds the fragment.
    this.target = null;

    // Nulling each field releases the old view tree while the fragment instance may live on.
    target.img_title_left = null;
    target.title = null;
    target.bt_logout = null;
    target.rl_feedback = null;
    target.tv_cache = null;
    target.tv_version_name = null;
    target.rl_personal_settings = null;
    target.rl_cleara_cache = null;
  }
}
