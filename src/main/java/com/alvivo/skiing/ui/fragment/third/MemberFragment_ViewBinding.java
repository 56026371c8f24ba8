/*
 * Binds MemberFragment's four annotated view fields, including the RecyclerView, to views found by
 * id in its layout. unbind nulls them again and throws if it is called a second time.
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

public class MemberFragment_ViewBinding implements Unbinder {
  private MemberFragment target;

  @UiThread
  public MemberFragment_ViewBinding(MemberFragment target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field when the id is missing
    // or the view has a different type.
    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    target.recy_member = Utils.findRequiredViewAsType(source, R.id.recy_member, "field 'recy_member'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled after target is cleared, so the fragment no longer holds the views.
    target.img_title_left = null;
    target.textView_title = null;
    target.tv_title_right = null;
    target.recy_member = null;
  }
}
