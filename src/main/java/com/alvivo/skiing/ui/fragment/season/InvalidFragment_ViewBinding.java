package com.alvivo.skiing.ui.fragment.season;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;
import com.alvivo.skiing.custom.MyRefreshLayout;

/**
 * Binds the swipe layout and the list of expired season cards; both ids must be in the layout, or binding throws.
 */
public class InvalidFragment_ViewBinding implements Unbinder {
  private InvalidFragment target;

  @UiThread
  public InvalidFragment_ViewBinding(InvalidFragment target, View source) {
    // The target is kept only for unbind(), which clears both fields.
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", MyRefreshLayout.class);
    // The list is found by the id order_recycler, not by its field name recycle_view; renaming the
    // id makes binding throw.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.order_recycler, "field 'recycle_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvalidFragment target = this.target;
    // A second unbind() call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind() throws.
    this.target = null;

    target.swipeLayout = null;
    target.recycle_view = null;
  }
}
