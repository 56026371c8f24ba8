/*
 * Butter Knife binding for the fragment: the constructor finds the list and the refresh layout in
 * source and assigns them to the fragment's fields, and unbind clears those fields again.
 */
package com.alvivo.skiing.ui.fragment.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;
import com.alvivo.skiing.custom.MyRefreshLayout;

public class CoachPagerFragment_ViewBinding implements Unbinder {
  private CoachPagerFragment target;

  @UiThread
  public CoachPagerFragment_ViewBinding(CoachPagerFragment target, View source) {
    this.target = target;

    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", MyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachPagerFragment target = this.target;
    // Clearing target makes unbind work only once; a second call throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
    target.swipeLayout = null;
  }
}
