/*
 * Binds indexPager's swipe layout and list fields to views found under a root view, and clears
 * those fields again when unbind is called.
 */
package com.alvivo.skiing.ui.fragment.indexpager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;
import com.alvivo.skiing.custom.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class indexPager_ViewBinding implements Unbinder {
  private indexPager target;

  @UiThread
  public indexPager_ViewBinding(indexPager target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is missing or
    // the view has another type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    indexPager target = this.target;
    // target is set to null on the first unbind, so any second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
