/*
 * Binds the download list screen's title views and RecyclerView to the fragment's fields, throwing
 * if any required id is missing or has the wrong type. unbind clears the same four fields and
 * throws if called twice.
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

public class DownloadVideoFragment_ViewBinding implements Unbinder {
  private DownloadVideoFragment target;

  @UiThread
  public DownloadVideoFragment_ViewBinding(DownloadVideoFragment target, View source) {
    this.target = target;

    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    target.video_recycle = Utils.findRequiredViewAsType(source, R.id.video_recycle, "field 'video_recycle'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled.
    DownloadVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_title_left = null;
    target.textView_title = null;
    target.tv_title_right = null;
    target.video_recycle = null;
  }
}
