/*
 * Binds NewIndexFragment's title text and store list from the given view, and keeps the fragment
 * in target until unbind nulls both fields and the target.
 */
package com.alvivo.skiing.ui.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

/**
 * Binds the title and the store list of the new index page.
 */
public class NewIndexFragment_ViewBinding implements Unbinder {
  private NewIndexFragment target;

  @UiThread
  public NewIndexFragment_ViewBinding(NewIndexFragment target, View source) {
    this.target = target;

    // Throws if source lacks this id or the view found is not the stated type; the list must be a
    // RecyclerView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.store_list = Utils.findRequiredViewAsType(source, R.id.store_list, "field 'store_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewIndexFragment target = this.target;
    // A second unbind() call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are cleared so that the fragment keeps no reference to the unbound views.
    target.tv_title = null;
    target.store_list = null;
  }
}
