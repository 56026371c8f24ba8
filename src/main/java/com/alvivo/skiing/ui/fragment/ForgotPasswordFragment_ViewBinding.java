/*
 * Butter Knife binding for the forgot-password fragment. The constructor looks up six views by id
 * inside source, checks each one's type and assigns it to the matching fragment field; unbind
 * clears those fields again. The binding holds its fragment until unbind drops the reference.
 */
package com.alvivo.skiing.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

/**
 * Binds the phone, code and new-password inputs and the two buttons of the reset-password page.
 */
public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(ForgotPasswordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from source or the view has another type.
    target.layout_keyboard = Utils.findRequiredViewAsType(source, R.id.layout_keyboard, "field 'layout_keyboard'", LinearLayout.class);
    target.et_phonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'et_phonenum'", EditText.class);
    target.et_verification_code = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'et_verification_code'", EditText.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    target.bt_get_verification_code = Utils.findRequiredViewAsType(source, R.id.bt_get_verification_code, "field 'bt_get_verification_code'", Button.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // A second unbind() call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is reset, so none keeps pointing at the old views.
    target.layout_keyboard = null;
    target.et_phonenum = null;
    target.et_verification_code = null;
    target.et_new_password = null;
    target.bt_get_verification_code = null;
    target.bt_login = null;
  }
}
