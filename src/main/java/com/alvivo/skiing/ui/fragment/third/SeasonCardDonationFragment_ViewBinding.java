/*
 * Connects the donation screen's back icon, title, phone number field and transfer button to a
 * SeasonCardDonationFragment by id, and clears those four fields again on unbind.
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

public class SeasonCardDonationFragment_ViewBinding implements Unbinder {
  private SeasonCardDonationFragment target;

  /**
   * If any view is missing or has the wrong type, construction stops with an exception that names
   * the field, such as "field 'et_phonenum'".
   */
  @UiThread
  public SeasonCardDonationFragment_ViewBinding(SeasonCardDonationFragment target, View source) {
    this.target = target;

    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.et_phonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'et_phonenum'", EditText.class);
    target.bt_tran = Utils.findRequiredViewAsType(source, R.id.bt_tran, "field 'bt_tran'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeasonCardDonationFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_title_left = null;
    target.textView_title = null;
    target.et_phonenum = null;
    target.bt_tran = null;
  }
}
