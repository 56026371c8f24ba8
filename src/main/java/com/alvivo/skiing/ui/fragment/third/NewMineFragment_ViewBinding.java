/*
 * Wires twenty-two views of a NewMineFragment layout to that fragment's fields, then clears them.
 * The constructor looks up each view by resource id in the given source view, casts it to the
 * declared widget type and stores it directly in the fragment's package-visible field. unbind
 * nulls those same fields and drops the fragment reference. The two must be called in that order,
 * once each: a second unbind throws, and the fragment's fields stay null until a new binding
 * object is built.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;
import com.example.library.AutoFlowLayout;

public class NewMineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is non-null from construction until the first unbind,
   * which is how unbind detects a repeat call.
   */
  private NewMineFragment target;

  /**
   * Must run on the UI thread with source already inflated. findRequiredViewAsType throws as soon
   * as any id is missing or holds a different widget type, so one layout change can fail the whole
   * binding, and fields assigned before the failing line stay set.
   */
  @UiThread
  public NewMineFragment_ViewBinding(NewMineFragment target, View source) {
    this.target = target;

    target.img_setting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'img_setting'", ImageView.class);
    target.rl_pending = Utils.findRequiredViewAsType(source, R.id.rl_pending, "field 'rl_pending'", RelativeLayout.class);
    target.rl_have_in_hand = Utils.findRequiredViewAsType(source, R.id.rl_have_in_hand, "field 'rl_have_in_hand'", RelativeLayout.class);
    target.rl_complete = Utils.findRequiredViewAsType(source, R.id.rl_complete, "field 'rl_complete'", RelativeLayout.class);
    target.rl_cancal = Utils.findRequiredViewAsType(source, R.id.rl_cancal, "field 'rl_cancal'", RelativeLayout.class);
    target.rl_card_yuyue = Utils.findRequiredViewAsType(source, R.id.rl_card_yuyue, "field 'rl_card_yuyue'", RelativeLayout.class);
    target.rl_card_manger = Utils.findRequiredViewAsType(source, R.id.rl_card_manger, "field 'rl_card_manger'", RelativeLayout.class);
    target.rl_coupon_center = Utils.findRequiredViewAsType(source, R.id.rl_coupon_center, "field 'rl_coupon_center'", RelativeLayout.class);
    target.rl_member_manger = Utils.findRequiredViewAsType(source, R.id.rl_member_manger, "field 'rl_member_manger'", RelativeLayout.class);
    target.rl_see_achievement = Utils.findRequiredViewAsType(source, R.id.rl_see_achievement, "field 'rl_see_achievement'", RelativeLayout.class);
    target.rl_mine_collection = Utils.findRequiredViewAsType(source, R.id.rl_mine_collection, "field 'rl_mine_collection'", RelativeLayout.class);
    target.rl_mine_video = Utils.findRequiredViewAsType(source, R.id.rl_mine_video, "field 'rl_mine_video'", RelativeLayout.class);
    target.rl_call_us = Utils.findRequiredViewAsType(source, R.id.rl_call_us, "field 'rl_call_us'", RelativeLayout.class);
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.img_message = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'img_message'", ImageView.class);
    // Typed as the library's AutoFlowLayout, so the layout element with this id must be that class
    // or a subclass.
    target.afl_cotent = Utils.findRequiredViewAsType(source, R.id.afl_cotent, "field 'afl_cotent'", AutoFlowLayout.class);
    target.tv_daizhifu_wiedu = Utils.findRequiredViewAsType(source, R.id.tv_daizhifu_wiedu, "field 'tv_daizhifu_wiedu'", TextView.class);
    target.tv_jinxingzhong_weidu = Utils.findRequiredViewAsType(source, R.id.tv_jinxingzhong_weidu, "field 'tv_jinxingzhong_weidu'", TextView.class);
    target.tv_yiwancheng_weidu = Utils.findRequiredViewAsType(source, R.id.tv_yiwancheng_weidu, "field 'tv_yiwancheng_weidu'", TextView.class);
    target.tv_tuikuang_weidu = Utils.findRequiredViewAsType(source, R.id.tv_tuikuang_weidu, "field 'tv_tuikuang_weidu'", TextView.class);
    target.tv_message_number = Utils.findRequiredViewAsType(source, R.id.tv_message_number, "field 'tv_message_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference to a local before clearing it, so the fields below can still be reached
    // after this.target is nulled.
    NewMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the field loop means any later call stops at the check above.
    this.target = null;

    target.img_setting = null;
    target.rl_pending = null;
    target.rl_have_in_hand = null;
    target.rl_complete = null;
    target.rl_cancal = null;
    target.rl_card_yuyue = null;
    target.rl_card_manger = null;
    target.rl_coupon_center = null;
    target.rl_member_manger = null;
    target.rl_see_achievement = null;
    target.rl_mine_collection = null;
    target.rl_mine_video = null;
    target.rl_call_us = null;
    target.img_avatar = null;
    target.tv_user_name = null;
    target.img_message = null;
    target.afl_cotent = null;
    target.tv_daizhifu_wiedu = null;
    target.tv_jinxingzhong_weidu = null;
    target.tv_yiwancheng_weidu = null;
    target.tv_tuikuang_weidu = null;
    target.tv_message_number = null;
  }
}
