package com.alvivo.skiing.ui.fragment.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the list and refresh layout of a teaching video page; a missing id makes binding throw.
 */
public class VideoListPager_ViewBinding implements Unbinder {
  private VideoListPager target;

  /**
   * mSwipeRefreshLayout is bound to the swipeLayout id and must be a SmartRefreshLayout, or
   * binding throws.
   */
  @UiThread
  public VideoListPager_ViewBinding(VideoListPager target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListPager target = this.target;
    // A second unbind() call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second call reaches the check above.
    this.target = null;

    // Clearing both fields releases the page's list and refresh views.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
