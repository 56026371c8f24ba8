/*
 * Connects a CoachDetailsFragment to the views of its inflated layout, and later releases them.
 * The constructor finds each view by resource id inside source and stores it in a field of the
 * target. It then resolves two colors from the source view's Context. Between construction and
 * unbind the binder keeps the fragment in its own field. unbind clears the same view fields and
 * drops that reference, and it can succeed only once.
 */
package com.alvivo.skiing.ui.fragment.first;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;
import com.alvivo.skiing.custom.CircleImageView;
import com.alvivo.skiing.custom.myScrollView;
import com.example.library.AutoFlowLayout;
import com.flyco.tablayout.CommonTabLayout;

public class CoachDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null on the first unbind; unbind treats null here as meaning
   * the bindings are already cleared.
   */
  private CoachDetailsFragment target;

  /**
   * Annotated for the UI thread. source must be a view tree that holds every id looked up below,
   * and the target's fields must be reachable from this package.
   */
  @UiThread
  public CoachDetailsFragment_ViewBinding(CoachDetailsFragment target, View source) {
    this.target = target;

    // Each ButterKnife lookup searches source for the id and casts the view to the given class. A
    // missing view or a wrong type throws, and the quoted text names the field in the message, so
    // a layout without one of these ids fails here at bind time.
    target.tl_2 = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'tl_2'", CommonTabLayout.class);
    target.bt_appointment = Utils.findRequiredViewAsType(source, R.id.bt_appointment, "field 'bt_appointment'", Button.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.img_cbg = Utils.findRequiredViewAsType(source, R.id.img_cbg, "field 'img_cbg'", ImageView.class);
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_raname = Utils.findRequiredViewAsType(source, R.id.tv_raname, "field 'tv_raname'", TextView.class);
    target.tv_cintro = Utils.findRequiredViewAsType(source, R.id.tv_cintro, "field 'tv_cintro'", TextView.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
    target.tv_creserve = Utils.findRequiredViewAsType(source, R.id.tv_creserve, "field 'tv_creserve'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // The layout id is webview but the field is webView; the quoted text names the field, not the
    // id.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", myScrollView.class);
    target.recycle_evaluate = Utils.findRequiredViewAsType(source, R.id.recycle_evaluate, "field 'recycle_evaluate'", RecyclerView.class);
    target.img_coach_collect = Utils.findRequiredViewAsType(source, R.id.img_coach_collect, "field 'img_coach_collect'", ImageView.class);
    target.tv_teaching = Utils.findRequiredViewAsType(source, R.id.tv_teaching, "field 'tv_teaching'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_comprehensive = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive, "field 'tv_comprehensive'", TextView.class);
    target.rl_evaluates = Utils.findRequiredViewAsType(source, R.id.rl_evaluates, "field 'rl_evaluates'", RelativeLayout.class);
    target.tv_near = Utils.findRequiredViewAsType(source, R.id.tv_near, "field 'tv_near'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.tv_coach_name = Utils.findRequiredViewAsType(source, R.id.tv_coach_name, "field 'tv_coach_name'", TextView.class);
    target.afl_cotent = Utils.findRequiredViewAsType(source, R.id.afl_cotent, "field 'afl_cotent'", AutoFlowLayout.class);
    target.fl_header = Utils.findRequiredViewAsType(source, R.id.fl_header, "field 'fl_header'", FrameLayout.class);
    // line1 is fetched as a plain View with no cast, so any view type under that id is accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    // Gathers three image views into one list in the order given: index 0 is view_tomorrow, 1 is
    // view_after_tomorrow, 2 is view_three_days_from_now. All three share the description 'views',
    // so an error names the list field.
    target.views = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.view_tomorrow, "field 'views'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.view_after_tomorrow, "field 'views'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.view_three_days_from_now, "field 'views'", ImageView.class));

    // Both colors are read through source's Context, so they come from that context's resources.
    // They are stored as plain int color values, not resource ids.
    Context context = source.getContext();
    target.red = ContextCompat.getColor(context, R.color.red);
    target.appColor = ContextCompat.getColor(context, R.color.appColor);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachDetailsFragment target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's own reference is dropped before the fields are cleared, using the local copy
    // taken above.
    this.target = null;

    target.tl_2 = null;
    target.bt_appointment = null;
    target.img_back = null;
    target.img_cbg = null;
    target.img_avatar = null;
    target.tv_name = null;
    target.tv_raname = null;
    target.tv_cintro = null;
    target.tv_region = null;
    target.tv_creserve = null;
    target.tv_price = null;
    target.webView = null;
    target.scrollview = null;
    target.recycle_evaluate = null;
    target.img_coach_collect = null;
    target.tv_teaching = null;
    target.tv_service = null;
    target.tv_comprehensive = null;
    target.rl_evaluates = null;
    target.tv_near = null;
    target.title = null;
    target.tv_coach_name = null;
    target.afl_cotent = null;
    target.fl_header = null;
    target.line1 = null;
    // red and appColor are primitive ints and keep their values; only view references are
    // released.
    target.views = null;
  }
}
