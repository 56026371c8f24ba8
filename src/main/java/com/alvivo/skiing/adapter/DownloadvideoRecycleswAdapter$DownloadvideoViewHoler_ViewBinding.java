/*
 * Wires a download row holder to its inflated row view. The constructor looks up each required
 * child by id, casts it to the expected widget type and stores it in the holder's fields, then
 * resolves two colors from the view's context. unbind clears the view fields and drops the holder
 * reference, and a binding can be unbound only once.
 */
package com.alvivo.skiing.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;
import com.alvivo.skiing.custom.NumberProgressBar;

public class DownloadvideoRecycleswAdapter$DownloadvideoViewHoler_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here marks the binding as already cleared.
   */
  private DownloadvideoRecycleswAdapter.DownloadvideoViewHoler target;

  @UiThread
  public DownloadvideoRecycleswAdapter$DownloadvideoViewHoler_ViewBinding(
      DownloadvideoRecycleswAdapter.DownloadvideoViewHoler target, View source) {
    this.target = target;

    // Each lookup needs the id to exist in the row and the view to have the given class, or
    // binding fails; the quoted field name only labels that failure.
    target.rl_contentl = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_contentl'", RelativeLayout.class);
    target.img_thumbnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'img_thumbnail'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", NumberProgressBar.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    target.rl_progress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rl_progress'", RelativeLayout.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);

    // Colors are resolved once per holder from the row's context, so red and appColor stay fixed
    // for the holder's life.
    Context context = source.getContext();
    target.red = ContextCompat.getColor(context, R.color.red);
    target.appColor = ContextCompat.getColor(context, R.color.appColor);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadvideoRecycleswAdapter.DownloadvideoViewHoler target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the two color ints are plain values and are left as they
    // are.
    target.rl_contentl = null;
    target.img_thumbnail = null;
    target.tv_title = null;
    target.tv_video_title = null;
    target.pbProgress = null;
    target.tv_status = null;
    target.btnDelete = null;
    target.rl_progress = null;
    target.tv_size = null;
  }
}
