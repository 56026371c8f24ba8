/*
 * Binds the seven views of a RegisterFragment's layout into that fragment's fields, and later
 * clears them. The constructor looks up each view by id under the given source view and casts it
 * to the field's type, and it fails if any view is missing. unbind sets those same fields to null
 * so the fragment no longer holds the view tree. The binding must be constructed before unbind is
 * called, and unbind may run only once.
 */
package com.alvivo.skiing.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind is called, and null afterwards, which marks the binding as cleared.
   */
  private RegisterFragment target;

  @UiThread
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    target.tv_hava_account = Utils.findRequiredViewAsType(source, R.id.tv_hava_account, "field 'tv_hava_account'", TextView.class);
    target.bt_register = Utils.findRequiredViewAsType(source, R.id.bt_register, "field 'bt_register'", Button.class);
    target.et_phonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'et_phonenum'", EditText.class);
    target.et_verification_code = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'et_verification_code'", EditText.class);
    target.bt_get_verification_code = Utils.findRequiredViewAsType(source, R.id.bt_get_verification_code, "field 'bt_get_verification_code'", Button.class);
    target.layout_keyboard = Utils.findRequiredViewAsType(source, R.id.layout_keyboard, "field 'layout_keyboard'", LinearLayout.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_hava_account = null;
    target.bt_register = null;
    target.et_phonenum = null;
    target.et_verification_code = null;
    target.bt_get_verification_code = null;
    target.layout_keyboard = null;
    target.tv_agreement = null;
  }
}
