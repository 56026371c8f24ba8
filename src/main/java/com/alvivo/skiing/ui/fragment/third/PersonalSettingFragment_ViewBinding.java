/*
 * Attaches the personal settings screen's title icon, title text and nickname row to a
 * PersonalSettingFragment. Each view is looked up by id when this object is built, and the fields
 * are set to null on unbind so the fragment stops holding the view tree.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

public class PersonalSettingFragment_ViewBinding implements Unbinder {
  private PersonalSettingFragment target;

  @UiThread
  public PersonalSettingFragment_ViewBinding(PersonalSettingFragment target, View source) {
    // The fragment is kept only so that unbind can reach its fields later.
    this.target = target;

    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.rl_mine_nickname = Utils.findRequiredViewAsType(source, R.id.rl_mine_nickname, "field 'rl_mine_nickname'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalSettingFragment target = this.target;
    // unbind may run only once: after the first call target is null, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_title_left = null;
    target.textView_title = null;
    target.rl_mine_nickname = null;
  }
}
