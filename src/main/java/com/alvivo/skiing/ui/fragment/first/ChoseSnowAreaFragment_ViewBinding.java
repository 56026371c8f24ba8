/*
 * Binds ChoseSnowAreaFragment's grid, close icon and selected-area text to their layout views, and
 * throws if any of them is missing or has another type. unbind nulls the three fields once, and
 * any later unbind throws.
 */
package com.alvivo.skiing.ui.fragment.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

public class ChoseSnowAreaFragment_ViewBinding implements Unbinder {
  private ChoseSnowAreaFragment target;

  @UiThread
  public ChoseSnowAreaFragment_ViewBinding(ChoseSnowAreaFragment target, View source) {
    this.target = target;

    target.grid_all_area = Utils.findRequiredViewAsType(source, R.id.grid_all_area, "field 'grid_all_area'", GridView.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.tv_select_area = Utils.findRequiredViewAsType(source, R.id.tv_select_area, "field 'tv_select_area'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseSnowAreaFragment target = this.target;
    // A null target marks a binding that was already released, so the fields are never cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid_all_area = null;
    target.img_close = null;
    target.tv_select_area = null;
  }
}
