/*
 * Fills the four view fields of a RemarksFragment from its inflated layout and clears them again
 * on unbind. The constructor looks up each view by resource id through Butter Knife's Utils, which
 * throws an exception naming the quoted field when the id is missing under source or the view has
 * another class.
 */
package com.alvivo.skiing.ui.fragment.first;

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

public class RemarksFragment_ViewBinding implements Unbinder {
  private RemarksFragment target;

  @UiThread
  public RemarksFragment_ViewBinding(RemarksFragment target, View source) {
    this.target = target;

    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    target.bt_updata = Utils.findRequiredViewAsType(source, R.id.bt_updata, "field 'bt_updata'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarksFragment target = this.target;
    // Because target is nulled right after this check, a second unbind call on the same binding
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_title_left = null;
    target.textView_title = null;
    target.et_remarks = null;
    target.bt_updata = null;
  }
}
