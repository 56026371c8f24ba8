/*
 * Binds the rv_list field of an AchievementPager to the RecyclerView with id rv_list found in the
 * given source view, and sets the field back to null on unbind.
 */
package com.alvivo.skiing.ui.fragment.second.Growpager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

public class AchievementPager_ViewBinding implements Unbinder {
  private AchievementPager target;

  @UiThread
  public AchievementPager_ViewBinding(AchievementPager target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AchievementPager target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
