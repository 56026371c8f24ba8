/*
 * Looks up eight views of a bought-card order page in the inflated layout and stores them in the
 * fragment's fields, then clears those fields in unbind(). Every lookup is required, so the
 * constructor only succeeds on a layout that holds all eight ids. unbind() is meant to run once,
 * when the fragment's views go away.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

/**
 * Binds the title bar, the status and price rows and the card rows of a bought-card order.
 */
public class OrderDetailsBuyFragment_ViewBinding implements Unbinder {
  /**
   * Set only from construction until unbind(); null afterwards marks the binding as spent.
   */
  private OrderDetailsBuyFragment target;

  @UiThread
  public OrderDetailsBuyFragment_ViewBinding(OrderDetailsBuyFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source or the view is not
    // of the given class, and the message names the field.
    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.rl_price = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rl_price'", RelativeLayout.class);
    target.tv_card_type = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tv_card_type'", TextView.class);
    target.tv_card_time = Utils.findRequiredViewAsType(source, R.id.tv_card_time, "field 'tv_card_time'", TextView.class);
    target.tv_card_num = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tv_card_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsBuyFragment target = this.target;
    // A second unbind() call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding keeps no reference to the fragment once unbind()
    // returns.
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views so they can be collected
    // while the fragment itself lives on.
    target.img_title_left = null;
    target.textView_title = null;
    target.tv_status = null;
    target.tv_price = null;
    target.rl_price = null;
    target.tv_card_type = null;
    target.tv_card_time = null;
    target.tv_card_num = null;
  }
}
