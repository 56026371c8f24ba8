/*
 * Copies four views from SetPassWordFragment's layout into the fragment's fields on construction
 * and sets them back to null on unbind; the target field is the state that links the two calls.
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
 * Binds the two password inputs, the confirm button and the keyboard layout of the set-password page.
 */
public class SetPassWordFragment_ViewBinding implements Unbinder {
  private SetPassWordFragment target;

  @UiThread
  public SetPassWordFragment_ViewBinding(SetPassWordFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view has another type, so all four
    // ids must be in the layout.
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_re_password = Utils.findRequiredViewAsType(source, R.id.et_re_password, "field 'et_re_password'", EditText.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
    target.layout_keyboard = Utils.findRequiredViewAsType(source, R.id.layout_keyboard, "field 'layout_keyboard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPassWordFragment target = this.target;
    // A second unbind() call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, any later unbind fails at the null check.
    this.target = null;

    target.et_password = null;
    target.et_re_password = null;
    target.bt_login = null;
    target.layout_keyboard = null;
  }
}
