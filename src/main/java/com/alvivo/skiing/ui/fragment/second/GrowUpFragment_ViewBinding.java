/*
 * Connects GrowUpFragment's bound view fields to the views of its inflated layout and releases
 * them again. The constructor finds each id in the source view and casts it to the field's type;
 * unbind clears the target reference first and then every field, so a second unbind throws.
 */
package com.alvivo.skiing.ui.fragment.second;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;
import com.alvivo.skiing.custom.MyViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class GrowUpFragment_ViewBinding implements Unbinder {
  private GrowUpFragment target;

  @UiThread
  public GrowUpFragment_ViewBinding(GrowUpFragment target, View source) {
    this.target = target;
    // ButterKnife throws if the id is missing from the layout or the view has another type; the
    // quoted field name appears in that error.
    target.sl_tab = Utils.findRequiredViewAsType(source, R.id.sl_tab, "field 'sl_tab'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPager.class);
    target.tv_select_member = Utils.findRequiredViewAsType(source, R.id.tv_select_member, "field 'tv_select_member'", TextView.class);
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    target.tv_member_name = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tv_member_name'", TextView.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.img_jikayuyue = Utils.findRequiredViewAsType(source, R.id.img_jikayuyue, "field 'img_jikayuyue'", ImageView.class);
    target.img_level = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'img_level'", ImageView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowUpFragment target = this.target;
    // The target is cleared on the first unbind, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its layout is torn down.
    target.sl_tab = null;
    target.viewpager = null;
    target.tv_select_member = null;
    target.img_avatar = null;
    target.tv_member_name = null;
    target.ll_header = null;
    target.img_jikayuyue = null;
    target.img_level = null;
    target.img_back = null;
  }
}
