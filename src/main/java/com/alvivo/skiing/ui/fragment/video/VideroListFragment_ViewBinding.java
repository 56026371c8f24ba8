/*
 * Binds the four views of VideroListFragment from its inflated layout and clears them again on
 * unbind.
 */
package com.alvivo.skiing.ui.fragment.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;
import com.flyco.tablayout.CommonTabLayout;

public class VideroListFragment_ViewBinding implements Unbinder {
  private VideroListFragment target;

  @UiThread
  public VideroListFragment_ViewBinding(VideroListFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it. A missing view or a wrong type
    // fails at once, with the field named in the message.
    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.sl_tab = Utils.findRequiredViewAsType(source, R.id.sl_tab, "field 'sl_tab'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideroListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views after unbind.
    target.img_title_left = null;
    target.textView_title = null;
    target.mViewPager = null;
    target.sl_tab = null;
  }
}
