/*
 * Binds the four views of a WeChatLoginRegisterFragment's layout into that fragment's fields. Each
 * view is looked up by id under the source view and cast to the field's type, and unbind sets them
 * to null again. A missing view makes construction fail.
 */
package com.alvivo.skiing.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

public class WeChatLoginRegisterFragment_ViewBinding implements Unbinder {
  private WeChatLoginRegisterFragment target;

  @UiThread
  public WeChatLoginRegisterFragment_ViewBinding(WeChatLoginRegisterFragment target, View source) {
    this.target = target;

    target.et_phonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'et_phonenum'", EditText.class);
    target.bt_get_verification_code = Utils.findRequiredViewAsType(source, R.id.bt_get_verification_code, "field 'bt_get_verification_code'", Button.class);
    target.et_verification_code = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'et_verification_code'", EditText.class);
    target.bt_register = Utils.findRequiredViewAsType(source, R.id.bt_register, "field 'bt_register'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatLoginRegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind is caught by the check above and throws.
    this.target = null;

    target.et_phonenum = null;
    target.bt_get_verification_code = null;
    target.et_verification_code = null;
    target.bt_register = null;
  }
}
