/*
 * Connects an IndexFragment to the views of its layout and releases them again. The constructor
 * finds each view by id inside source, stores it in a field of the target, and then resolves two
 * colors from the source view's Context. unbind clears every view field set here and drops the
 * binder's reference to the fragment, and it can succeed only once.
 */
package com.alvivo.skiing.ui.fragment.first;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;
import com.flyco.tablayout.CommonTabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until the first unbind; null here tells unbind that the
   * bindings are already cleared.
   */
  private IndexFragment target;

  @UiThread
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or the view is not of the given class.
    // The quoted text names the field in the error, so a layout lacking any of these ids fails at
    // bind time.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.sl_tab = Utils.findRequiredViewAsType(source, R.id.sl_tab, "field 'sl_tab'", CommonTabLayout.class);
    target.tv_choice = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'tv_choice'", TextView.class);
    target.img_screen = Utils.findRequiredViewAsType(source, R.id.img_screen, "field 'img_screen'", ImageView.class);
    target.et_seach_name = Utils.findRequiredViewAsType(source, R.id.et_seach_name, "field 'et_seach_name'", EditText.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
    target.flow_layout_time = Utils.findRequiredViewAsType(source, R.id.flow_layout_time, "field 'flow_layout_time'", TagFlowLayout.class);
    target.flow_layout_sex = Utils.findRequiredViewAsType(source, R.id.flow_layout_sex, "field 'flow_layout_sex'", TagFlowLayout.class);
    target.flow_layout_grade = Utils.findRequiredViewAsType(source, R.id.flow_layout_grade, "field 'flow_layout_grade'", TagFlowLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.tv_be_about = Utils.findRequiredViewAsType(source, R.id.tv_be_about, "field 'tv_be_about'", TextView.class);
    target.bt_reset = Utils.findRequiredViewAsType(source, R.id.bt_reset, "field 'bt_reset'", Button.class);
    target.bt_determine = Utils.findRequiredViewAsType(source, R.id.bt_determine, "field 'bt_determine'", Button.class);
    target.img_arrow_evaluate = Utils.findRequiredViewAsType(source, R.id.img_arrow_evaluate, "field 'img_arrow_evaluate'", ImageView.class);
    target.img_arrow_be_about = Utils.findRequiredViewAsType(source, R.id.img_arrow_be_about, "field 'img_arrow_be_about'", ImageView.class);

    // The colors are looked up through source's Context and stored as int color values.
    Context context = source.getContext();
    target.arrowred = ContextCompat.getColor(context, R.color.arrowred);
    // The field gray is filled from person_center_text_color, so the field name and the resource
    // name differ.
    target.gray = ContextCompat.getColor(context, R.color.person_center_text_color);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.sl_tab = null;
    target.tv_choice = null;
    target.img_screen = null;
    target.et_seach_name = null;
    target.left = null;
    target.flow_layout_time = null;
    target.flow_layout_sex = null;
    target.flow_layout_grade = null;
    target.mDrawerLayout = null;
    target.tv_evaluate = null;
    target.tv_be_about = null;
    target.bt_reset = null;
    target.bt_determine = null;
    target.img_arrow_evaluate = null;
    // arrowred and gray are primitive ints and are not reset; only the view references are
    // cleared.
    target.img_arrow_be_about = null;
  }
}
