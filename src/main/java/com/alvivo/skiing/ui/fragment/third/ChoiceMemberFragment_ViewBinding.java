/*
 * Fills ChoiceMemberFragment's four bound view fields from an inflated layout and clears them
 * again. The constructor finds each id in source as a required view of the expected type, and the
 * string passed with each lookup names the field. unbind may run only once: it nulls the stored
 * target first, so a second call throws IllegalStateException.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

public class ChoiceMemberFragment_ViewBinding implements Unbinder {
  private ChoiceMemberFragment target;

  @UiThread
  public ChoiceMemberFragment_ViewBinding(ChoiceMemberFragment target, View source) {
    // The fragment is kept so that unbind can null the fields of this same instance.
    this.target = target;

    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    target.recy_member = Utils.findRequiredViewAsType(source, R.id.recy_member, "field 'recy_member'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceMemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.img_title_left = null;
    target.textView_title = null;
    target.tv_title_right = null;
    target.recy_member = null;
  }
}
