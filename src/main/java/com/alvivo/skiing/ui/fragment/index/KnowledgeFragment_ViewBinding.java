/*
 * Binds KnowledgeFragment's four view fields to views found by id in the inflated layout, and
 * clears them on unbind. findRequiredViewAsType throws an IllegalStateException if an id is absent
 * or its view is of the wrong class.
 */
package com.alvivo.skiing.ui.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KnowledgeFragment_ViewBinding implements Unbinder {
  private KnowledgeFragment target;

  @UiThread
  public KnowledgeFragment_ViewBinding(KnowledgeFragment target, View source) {
    this.target = target;

    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'mImageBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'mTvTitle'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_ganhuo, "field 'mRecycleView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes a repeated unbind fail at the null check above.
    this.target = null;

    // The fragment stops referencing these views, and the fields read as null afterwards.
    target.mImageBack = null;
    target.mTvTitle = null;
    target.mRecycleView = null;
    target.mSwipeRefreshLayout = null;
  }
}
