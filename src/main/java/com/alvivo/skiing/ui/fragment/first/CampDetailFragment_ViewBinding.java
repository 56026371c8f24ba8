/*
 * Connects a CampDetailFragment's view fields to the views of its layout, then releases them
 * again. The constructor looks up 22 ids in the source view and casts each view to the type of its
 * field. unbind clears the held target and nulls the same 22 fields, so each binding can be
 * released only once.
 */
package com.alvivo.skiing.ui.fragment.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;
import com.flyco.tablayout.CommonTabLayout;
import com.youth.banner.Banner;

public class CampDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null in unbind, and that null is how a second
   * unbind is detected.
   */
  private CampDetailFragment target;

  /**
   * Must run on the UI thread after the layout has been inflated. findRequiredViewAsType throws if
   * an id is missing from source or its view is not of the given class, so a layout without one of
   * these views fails here, not later with a null field. The quoted field name is only used in
   * that error message.
   */
  @UiThread
  public CampDetailFragment_ViewBinding(CampDetailFragment target, View source) {
    this.target = target;

    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.tv_grname = Utils.findRequiredViewAsType(source, R.id.tv_grname, "field 'tv_grname'", TextView.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
    target.tv_people_count = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'tv_people_count'", TextView.class);
    target.camp_sel = Utils.findRequiredViewAsType(source, R.id.camp_sel, "field 'camp_sel'", CommonTabLayout.class);
    // The field is spelled webView but the layout id is webview. Renaming either side means
    // changing this pairing too.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.bt_appointment = Utils.findRequiredViewAsType(source, R.id.bt_appointment, "field 'bt_appointment'", Button.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
    target.img_title_collect = Utils.findRequiredViewAsType(source, R.id.img_title_collect, "field 'img_title_collect'", ImageView.class);
    target.tv_teaching = Utils.findRequiredViewAsType(source, R.id.tv_teaching, "field 'tv_teaching'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_comprehensive = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive, "field 'tv_comprehensive'", TextView.class);
    target.rl_evaluates = Utils.findRequiredViewAsType(source, R.id.rl_evaluates, "field 'rl_evaluates'", RelativeLayout.class);
    target.recycle_evaluate = Utils.findRequiredViewAsType(source, R.id.recycle_evaluate, "field 'recycle_evaluate'", RecyclerView.class);
    target.img_title_share = Utils.findRequiredViewAsType(source, R.id.img_title_share, "field 'img_title_share'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", TextView.class);
  }

  /**
   * Takes the target and clears it before nulling any fields, so a repeated call throws
   * IllegalStateException instead of touching a fragment that is already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    CampDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the fragment's references to its old view tree. This list must
    // match the fields assigned in the constructor one for one.
    target.img_title_left = null;
    target.tv_grname = null;
    target.tv_region = null;
    target.tv_people_count = null;
    target.camp_sel = null;
    target.webView = null;
    target.banner = null;
    target.recycle = null;
    target.tv_price = null;
    target.bt_appointment = null;
    target.tv_time = null;
    target.tv_count = null;
    target.tv_other = null;
    target.img_title_collect = null;
    target.tv_teaching = null;
    target.tv_service = null;
    target.tv_comprehensive = null;
    target.rl_evaluates = null;
    target.recycle_evaluate = null;
    target.img_title_share = null;
    target.tv_empty = null;
    target.tv_original_price = null;
  }
}
