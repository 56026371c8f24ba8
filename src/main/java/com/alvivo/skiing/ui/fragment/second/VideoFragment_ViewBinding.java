/*
 * Fills VideoFragment's back icon, title text and list fields from its layout; unbind clears them
 * and the target, so the binding cannot be reused.
 */
package com.alvivo.skiing.ui.fragment.second;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

/**
 * Binds the title bar and the video list.
 */
public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has another type, so all three
    // ids must exist in source.
    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind() call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a repeated unbind fails at the check above.
    this.target = null;

    target.img_title_left = null;
    target.textView_title = null;
    target.recycle = null;
  }
}
