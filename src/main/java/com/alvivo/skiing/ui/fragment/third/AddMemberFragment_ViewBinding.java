/*
 * Assigns AddMemberFragment's @BindView fields from the views of an inflated layout, and on unbind
 * clears them again so the fragment no longer holds those views.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

public class AddMemberFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as already cleared.
   */
  private AddMemberFragment target;

  @UiThread
  public AddMemberFragment_ViewBinding(AddMemberFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the field's type;
    // findRequiredViewAsType throws if the id is absent or the view is of another type, naming the
    // quoted field in its message.
    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.img_portrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'img_portrait'", ImageView.class);
    target.bt_add = Utils.findRequiredViewAsType(source, R.id.bt_add, "field 'bt_add'", Button.class);
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    target.et_phonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'et_phonenum'", EditText.class);
    target.radio_type = Utils.findRequiredViewAsType(source, R.id.radio_type, "field 'radio_type'", RadioGroup.class);
    target.radio_sex = Utils.findRequiredViewAsType(source, R.id.radio_sex, "field 'radio_sex'", RadioGroup.class);
    target.et_realname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'et_realname'", EditText.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMemberFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.img_title_left = null;
    target.textView_title = null;
    target.img_portrait = null;
    target.bt_add = null;
    target.et_nickname = null;
    target.et_phonenum = null;
    target.radio_type = null;
    target.radio_sex = null;
    target.et_realname = null;
    target.et_idcard = null;
  }
}
