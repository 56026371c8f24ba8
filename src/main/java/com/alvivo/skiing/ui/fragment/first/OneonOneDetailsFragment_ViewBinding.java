/*
 * Finds each view the details fragment uses in the inflated layout, stores it in that fragment's
 * fields, and clears those fields again on unbind. Every lookup goes through
 * Utils.findRequiredViewAsType or findRequiredView, which fail at once if an id is missing or the
 * view has the wrong type. A layout change that drops or retypes one of these ids therefore breaks
 * when binding, not later. The constructor must run before the fragment reads any field, and
 * unbind may run only once.
 */
package com.alvivo.skiing.ui.fragment.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;
import com.alvivo.skiing.custom.myScrollView;
import com.example.library.AutoFlowLayout;
import com.flyco.tablayout.CommonTabLayout;

public class OneonOneDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind knows which fragment to clear; unbind sets it to null, which is how a
   * second unbind is detected.
   */
  private OneonOneDetailsFragment target;

  @UiThread
  public OneonOneDetailsFragment_ViewBinding(OneonOneDetailsFragment target, View source) {
    this.target = target;

    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    target.img_cbg = Utils.findRequiredViewAsType(source, R.id.img_cbg, "field 'img_cbg'", ImageView.class);
    target.tv_coach_name = Utils.findRequiredViewAsType(source, R.id.tv_coach_name, "field 'tv_coach_name'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_raname = Utils.findRequiredViewAsType(source, R.id.tv_raname, "field 'tv_raname'", TextView.class);
    target.tv_cintro = Utils.findRequiredViewAsType(source, R.id.tv_cintro, "field 'tv_cintro'", TextView.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
    target.tv_creserve = Utils.findRequiredViewAsType(source, R.id.tv_creserve, "field 'tv_creserve'", TextView.class);
    target.afl_cotent = Utils.findRequiredViewAsType(source, R.id.afl_cotent, "field 'afl_cotent'", AutoFlowLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.tl_2 = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'tl_2'", CommonTabLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_near = Utils.findRequiredViewAsType(source, R.id.tv_near, "field 'tv_near'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", myScrollView.class);
    target.img_coach_collect = Utils.findRequiredViewAsType(source, R.id.img_coach_collect, "field 'img_coach_collect'", ImageView.class);
    target.recycle_evaluate = Utils.findRequiredViewAsType(source, R.id.recycle_evaluate, "field 'recycle_evaluate'", RecyclerView.class);
    target.tv_teaching = Utils.findRequiredViewAsType(source, R.id.tv_teaching, "field 'tv_teaching'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_comprehensive = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive, "field 'tv_comprehensive'", TextView.class);
    target.rl_evaluates = Utils.findRequiredViewAsType(source, R.id.rl_evaluates, "field 'rl_evaluates'", RelativeLayout.class);
    target.bt_appointment = Utils.findRequiredViewAsType(source, R.id.bt_appointment, "field 'bt_appointment'", Button.class);
    // line1 is looked up as a plain View with no cast, so any view type under that id is accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    // The three day markers are collected into one list in a fixed order (tomorrow, the day after,
    // three days out), so views indexes 0 to 2 map to those days; all three share the description
    // of the views field.
    target.views = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.view_tomorrow, "field 'views'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.view_after_tomorrow, "field 'views'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.view_three_days_from_now, "field 'views'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    OneonOneDetailsFragment target = this.target;
    // Guards against a double unbind: the target reference is cleared before the fields, so a
    // second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is nulled so the fragment stops holding views of a torn-down layout; any
    // field added to the constructor needs a matching line here.
    target.img_back = null;
    target.img_avatar = null;
    target.img_cbg = null;
    target.tv_coach_name = null;
    target.title = null;
    target.tv_name = null;
    target.tv_raname = null;
    target.tv_cintro = null;
    target.tv_region = null;
    target.tv_creserve = null;
    target.afl_cotent = null;
    target.webView = null;
    target.tl_2 = null;
    target.tv_price = null;
    target.tv_near = null;
    target.scrollview = null;
    target.img_coach_collect = null;
    target.recycle_evaluate = null;
    target.tv_teaching = null;
    target.tv_service = null;
    target.tv_comprehensive = null;
    target.rl_evaluates = null;
    target.bt_appointment = null;
    target.line1 = null;
    target.views = null;
  }
}
