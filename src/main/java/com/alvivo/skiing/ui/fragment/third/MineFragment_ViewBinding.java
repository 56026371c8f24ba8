/*
 * Looks up the fourteen views of the profile screen under a given root, assigns them to the
 * fragment's fields and sets each back to null in unbind. There is only the two-argument
 * constructor, so the caller must supply the inflated root view; every lookup is required and
 * throws if an id is missing or the view has the wrong class.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set only from construction until unbind; null afterwards marks the binding as cleared.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // The string argument describes the field for the exception message when the lookup fails.
    target.img_setting = Utils
        .findRequiredViewAsType(source, R.id.img_setting, "field 'img_setting'", ImageView.class);
    target.img_avatar = Utils
        .findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    target.tv_user_name = Utils
        .findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.rl_pending = Utils
        .findRequiredViewAsType(source, R.id.rl_pending, "field 'rl_pending'", RelativeLayout.class);
    target.rl_have_in_hand = Utils
        .findRequiredViewAsType(source, R.id.rl_have_in_hand, "field 'rl_have_in_hand'", RelativeLayout.class);
    target.rl_complete = Utils
        .findRequiredViewAsType(source, R.id.rl_complete, "field 'rl_complete'", RelativeLayout.class);
    target.rl_cancal = Utils
        .findRequiredViewAsType(source, R.id.rl_cancal, "field 'rl_cancal'", RelativeLayout.class);
    target.ll_mine_member = Utils
        .findRequiredViewAsType(source, R.id.ll_mine_member, "field 'll_mine_member'", LinearLayout.class);
    target.ll_feed_back = Utils
        .findRequiredViewAsType(source, R.id.ll_feed_back, "field 'll_feed_back'", LinearLayout.class);
    target.ll_collection = Utils
        .findRequiredViewAsType(source, R.id.ll_collection, "field 'll_collection'", LinearLayout.class);
    target.ll_mine_season_card = Utils
        .findRequiredViewAsType(source, R.id.ll_mine_season_card, "field 'll_mine_season_card'", LinearLayout.class);
    target.ll_coupon = Utils
        .findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    target.ll_call = Utils
        .findRequiredViewAsType(source, R.id.ll_call, "field 'll_call'", LinearLayout.class);
    target.ll_video = Utils
        .findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a double unbind; the target is detached before its fields are cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the view fields lets the fragment instance outlive its view hierarchy without
    // holding those views.
    target.img_setting = null;
    target.img_avatar = null;
    target.tv_user_name = null;
    target.rl_pending = null;
    target.rl_have_in_hand = null;
    target.rl_complete = null;
    target.rl_cancal = null;
    target.ll_mine_member = null;
    target.ll_feed_back = null;
    target.ll_collection = null;
    target.ll_mine_season_card = null;
    target.ll_coupon = null;
    target.ll_call = null;
    target.ll_video = null;
  }
}
