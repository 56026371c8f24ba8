/*
 * Binds SimulationSelTimeFragments' back icon, title and right-hand title text from its layout,
 * and nulls them on unbind. A missing or mistyped id fails at bind time, and a second unbind
 * throws.
 */
package com.alvivo.skiing.ui.fragment.second;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

public class SimulationSelTimeFragments_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private SimulationSelTimeFragments target;

  /**
   * Runs on the UI thread once the layout is inflated.
   */
  @UiThread
  public SimulationSelTimeFragments_ViewBinding(SimulationSelTimeFragments target, View source) {
    this.target = target;

    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
  }

  /**
   * Clears the target before the fields, so a repeated call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SimulationSelTimeFragments target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_title_left = null;
    target.textView_title = null;
    target.tv_title_right = null;
  }
}
