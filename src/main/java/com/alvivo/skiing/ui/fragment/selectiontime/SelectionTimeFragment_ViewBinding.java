package com.alvivo.skiing.ui.fragment.selectiontime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;
import com.example.library.AutoFlowLayout;

/**
 * Binds the views and the month title colour of the time picker.
 */
public class SelectionTimeFragment_ViewBinding implements Unbinder {
  private SelectionTimeFragment target;

  @UiThread
  public SelectionTimeFragment_ViewBinding(SelectionTimeFragment target, View source) {
    this.target = target;

    // The lookup order does not matter; each view is found independently, and any missing id or
    // wrong class throws.
    target.ll_date = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'll_date'", LinearLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.afl_cotent = Utils.findRequiredViewAsType(source, R.id.afl_cotent, "field 'afl_cotent'", AutoFlowLayout.class);

    // The colour is resolved once from the view's context; it is a primitive, so unbind leaves it set.
    target.black = ContextCompat.getColor(source.getContext(), R.color.textcolor);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectionTimeFragment target = this.target;
    // A second unbind() call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind() throws.
    this.target = null;

    // Only the view references are dropped; the fragment must not use them after unbind.
    target.ll_date = null;
    target.img_back = null;
    target.tv_complete = null;
    target.afl_cotent = null;
  }
}
