/*
 * Butter Knife binding for the login fragment. The constructor finds seven views by id in source,
 * checks their types and stores them in the fragment's fields; unbind sets every one of those
 * fields back to null. The fragment reference is held until unbind clears it.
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

/**
 * Binds the inputs and buttons of the login page, including the WeChat login link.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // Lookups run in this order; the first missing or wrongly typed view throws an
    // IllegalStateException naming its field, and the fields after it stay unset.
    target.et_phonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'et_phonenum'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
    target.bt_register = Utils.findRequiredViewAsType(source, R.id.bt_register, "field 'bt_register'", Button.class);
    target.tv_not_hava_account = Utils.findRequiredViewAsType(source, R.id.tv_not_hava_account, "field 'tv_not_hava_account'", TextView.class);
    target.layout_keyboard = Utils.findRequiredViewAsType(source, R.id.layout_keyboard, "field 'layout_keyboard'", LinearLayout.class);
    target.tv_wechat_login = Utils.findRequiredViewAsType(source, R.id.tv_wechat_login, "field 'tv_wechat_login'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind() call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is cleared, so the fragment holds none of these views
    // after unbind.
    target.et_phonenum = null;
    target.et_password = null;
    target.bt_login = null;
    target.bt_register = null;
    target.tv_not_hava_account = null;
    target.layout_keyboard = null;
    target.tv_wechat_login = null;
  }
}
