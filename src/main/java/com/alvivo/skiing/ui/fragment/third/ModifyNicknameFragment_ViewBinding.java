/*
 * Assigns the nickname screen's back image, title text, right title text and edit box from a given
 * root view, and clears them in unbind; each lookup throws if the id is missing or the class
 * differs.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

public class ModifyNicknameFragment_ViewBinding implements Unbinder {
  private ModifyNicknameFragment target;

  @UiThread
  public ModifyNicknameFragment_ViewBinding(ModifyNicknameFragment target, View source) {
    this.target = target;

    target.img_title_left = Utils
        .findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'",
            ImageView.class);
    target.textView_title = Utils
        .findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'",
            TextView.class);
    target.tv_title_right = Utils
        .findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'",
            TextView.class);
    target.et_nickname = Utils
        .findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNicknameFragment target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Dropping the view references lets the fragment outlive its views without keeping them.
    target.img_title_left = null;
    target.textView_title = null;
    target.tv_title_right = null;
    target.et_nickname = null;
  }
}
