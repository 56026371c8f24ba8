/*
 * Connects the season card screen's back icon, title, two tab labels and ViewPager to a
 * SeasonCardFragment by id. unbind sets them to null so the fragment no longer refers to the old
 * view tree.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

public class SeasonCardFragment_ViewBinding implements Unbinder {
  private SeasonCardFragment target;

  /**
   * Every id must be present with the stated type; for example, a layout without viewpager_card
   * makes this constructor throw.
   */
  @UiThread
  public SeasonCardFragment_ViewBinding(SeasonCardFragment target, View source) {
    this.target = target;

    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    target.viewpager_card = Utils.findRequiredViewAsType(source, R.id.viewpager_card, "field 'viewpager_card'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeasonCardFragment target = this.target;
    // Guards against a double unbind, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_title_left = null;
    target.textView_title = null;
    target.tv_one = null;
    target.tv_two = null;
    target.viewpager_card = null;
  }
}
