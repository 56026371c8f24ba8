/*
 * Wires FeedbackFragment's four annotated view fields to views in its layout by id, casting each
 * to its declared type. It nulls them again in unbind, which may be called only once.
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

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  @UiThread
  public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type raises an IllegalStateException that names the
    // quoted field.
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.et_feed_back = Utils.findRequiredViewAsType(source, R.id.et_feed_back, "field 'et_feed_back'", EditText.class);
    target.bt_feedback = Utils.findRequiredViewAsType(source, R.id.bt_feedback, "field 'bt_feedback'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    // Clearing target first makes any later unbind call fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.img_title_left = null;
    target.et_feed_back = null;
    target.bt_feedback = null;
  }
}
