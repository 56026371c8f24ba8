/*
 * Binds the five views of SeasonBuySuccessFargment (title image and text, card image and the two
 * text links) by resource id, and nulls them again on unbind. Each lookup goes through Butter
 * Knife's Utils, which throws with the quoted field name if the layout lacks that id or the view
 * there has another class.
 */
package com.alvivo.skiing.ui.fragment.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

public class SeasonBuySuccessFargment_ViewBinding implements Unbinder {
  private SeasonBuySuccessFargment target;

  @UiThread
  public SeasonBuySuccessFargment_ViewBinding(SeasonBuySuccessFargment target, View source) {
    this.target = target;

    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.img_card = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'img_card'", ImageView.class);
    target.tv_back_to_main = Utils.findRequiredViewAsType(source, R.id.tv_back_to_main, "field 'tv_back_to_main'", TextView.class);
    target.tv_kapian = Utils.findRequiredViewAsType(source, R.id.tv_kapian, "field 'tv_kapian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeasonBuySuccessFargment target = this.target;
    // Clearing target before the fields means a repeated unbind fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_title_left = null;
    target.textView_title = null;
    target.img_card = null;
    target.tv_back_to_main = null;
    target.tv_kapian = null;
  }
}
