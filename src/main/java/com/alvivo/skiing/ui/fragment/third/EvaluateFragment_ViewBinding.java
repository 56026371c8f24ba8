/*
 * Connects EvaluateFragment's annotated view fields to the views in its inflated layout and clears
 * them again. The constructor looks up each field by id in the source view and casts it to the
 * declared type. unbind nulls the same seven fields and may run only once.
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
import com.alvivo.skiing.custom.StarBar;

public class EvaluateFragment_ViewBinding implements Unbinder {
  private EvaluateFragment target;

  @UiThread
  public EvaluateFragment_ViewBinding(EvaluateFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // absent from the layout or the view has another type.
    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", TextView.class);
    target.star_teach = Utils.findRequiredViewAsType(source, R.id.star_teach, "field 'star_teach'", StarBar.class);
    target.star_service = Utils.findRequiredViewAsType(source, R.id.star_service, "field 'star_service'", StarBar.class);
    target.et_evaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'et_evaluate'", EditText.class);
    target.bt_release = Utils.findRequiredViewAsType(source, R.id.bt_release, "field 'bt_release'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateFragment target = this.target;
    // A second unbind fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_title_left = null;
    target.textView_title = null;
    target.tv_project = null;
    target.star_teach = null;
    target.star_service = null;
    target.et_evaluate = null;
    target.bt_release = null;
  }
}
