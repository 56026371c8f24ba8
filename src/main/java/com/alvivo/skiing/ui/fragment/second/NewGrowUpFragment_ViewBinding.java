/*
 * Looks up six views from the grow-up page's layout, writes them into NewGrowUpFragment's fields,
 * and releases them on unbind; the target field ties the constructor to unbind and makes the
 * binding single-use.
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
import com.alvivo.skiing.custom.MyViewPager;
import com.flyco.tablayout.CommonTabLayout;

/**
 * Binds the header (member picker, nickname, portrait), the tab layout and the pager of the grow-up page.
 */
public class NewGrowUpFragment_ViewBinding implements Unbinder {
  private NewGrowUpFragment target;

  @UiThread
  public NewGrowUpFragment_ViewBinding(NewGrowUpFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong type throws and stops binding
    // partway, leaving the later fields unset.
    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.img_select_member = Utils.findRequiredViewAsType(source, R.id.img_select_member, "field 'img_select_member'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.img_portrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'img_portrait'", ImageView.class);
    // sl_tab must be a CommonTabLayout and viewpager the custom MyViewPager, not a plain
    // ViewPager.
    target.sl_tab = Utils.findRequiredViewAsType(source, R.id.sl_tab, "field 'sl_tab'", CommonTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGrowUpFragment target = this.target;
    // A second unbind() call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order in which they were bound.
    target.img_title_left = null;
    target.img_select_member = null;
    target.tv_nickname = null;
    target.img_portrait = null;
    target.sl_tab = null;
    target.viewpager = null;
  }
}
