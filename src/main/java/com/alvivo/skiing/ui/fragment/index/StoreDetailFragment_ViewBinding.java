/*
 * Connects StoreDetailFragment's @BindView fields to views under a given root view and clears them
 * again. The constructor looks up each id with findRequiredViewAsType, which fails if a view is
 * missing or of the wrong type, so the layout passed as source must contain all eleven ids. unbind
 * sets the same fields to null so the fragment drops its view references. It can run only once: a
 * second call finds target already null and throws.
 */
package com.alvivo.skiing.ui.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

public class StoreDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private StoreDetailFragment target;

  @UiThread
  public StoreDetailFragment_ViewBinding(StoreDetailFragment target, View source) {
    this.target = target;

    // The quoted string names the field in the error message when the lookup fails.
    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.img_store = Utils.findRequiredViewAsType(source, R.id.img_store, "field 'img_store'", ImageView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
    target.tv_detailed_address = Utils.findRequiredViewAsType(source, R.id.tv_detailed_address, "field 'tv_detailed_address'", TextView.class);
    target.recycle_customer = Utils.findRequiredViewAsType(source, R.id.recycle_customer, "field 'recycle_customer'", RecyclerView.class);
    target.recycle_service = Utils.findRequiredViewAsType(source, R.id.recycle_service, "field 'recycle_service'", RecyclerView.class);
    target.rl_call = Utils.findRequiredViewAsType(source, R.id.rl_call, "field 'rl_call'", RelativeLayout.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.tv_remen = Utils.findRequiredViewAsType(source, R.id.tv_remen, "field 'tv_remen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.img_title_left = null;
    target.textView_title = null;
    target.img_store = null;
    target.tv_store_name = null;
    target.tv_region = null;
    target.tv_detailed_address = null;
    target.recycle_customer = null;
    target.recycle_service = null;
    target.rl_call = null;
    target.textView2 = null;
    target.tv_remen = null;
  }
}
