/*
 * Connects `ActivationCardFragment`'s annotated view fields to the views in its inflated layout
 * and clears them again. The constructor looks up each id in the source view and casts it to the
 * field's type, and `unbind` sets every field back to null.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

public class ActivationCardFragment_ViewBinding implements Unbinder {
  private ActivationCardFragment target;

  @UiThread
  public ActivationCardFragment_ViewBinding(ActivationCardFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has the wrong
    // type, and the quoted field name is used in that error.
    target.img_select_portrait = Utils.findRequiredViewAsType(source, R.id.img_select_portrait, "field 'img_select_portrait'", ImageView.class);
    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.tv_member_status = Utils.findRequiredViewAsType(source, R.id.tv_member_status, "field 'tv_member_status'", TextView.class);
    target.tv_realname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tv_realname'", TextView.class);
    target.tv_idcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tv_idcard'", TextView.class);
    target.bt_updata = Utils.findRequiredViewAsType(source, R.id.bt_updata, "field 'bt_updata'", Button.class);
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    target.et_realname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'et_realname'", EditText.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivationCardFragment target = this.target;
    // A second call throws, because the first call set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from holding views after they are destroyed; they
    // are set again only by a new binding.
    target.img_select_portrait = null;
    target.img_title_left = null;
    target.textView_title = null;
    target.tv_member_status = null;
    target.tv_realname = null;
    target.tv_idcard = null;
    target.bt_updata = null;
    target.img_avatar = null;
    target.et_realname = null;
    target.et_idcard = null;
  }
}
