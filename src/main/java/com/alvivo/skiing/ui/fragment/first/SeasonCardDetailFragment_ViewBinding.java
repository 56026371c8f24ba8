/*
 * Attaches the eighteen views of SeasonCardDetailFragment (title bar, card image and background,
 * the card text fields, two web views, the price area with its bottom layout and button, and the
 * scroll view) to the fragment's fields by resource id, and detaches them on unbind. Lookups run
 * in the order written through Butter Knife's Utils; the first id missing from the layout, or
 * bound to a view of another class, stops binding with an exception naming that field, leaving the
 * later fields unset. unbind nulls the same fields so the fragment keeps no view references, and
 * it can succeed only once per binding.
 */
package com.alvivo.skiing.ui.fragment.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

public class SeasonCardDetailFragment_ViewBinding implements Unbinder {
  private SeasonCardDetailFragment target;

  @UiThread
  public SeasonCardDetailFragment_ViewBinding(SeasonCardDetailFragment target, View source) {
    this.target = target;

    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.img_card = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'img_card'", ImageView.class);
    target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
    target.tv_time_long = Utils.findRequiredViewAsType(source, R.id.tv_time_long, "field 'tv_time_long'", TextView.class);
    target.tv_card_region = Utils.findRequiredViewAsType(source, R.id.tv_card_region, "field 'tv_card_region'", TextView.class);
    target.tv_buyers_num = Utils.findRequiredViewAsType(source, R.id.tv_buyers_num, "field 'tv_buyers_num'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // The WebView fields are bound like the others; unbind only drops these references and does
    // not destroy the WebViews themselves.
    target.webview_1 = Utils.findRequiredViewAsType(source, R.id.webview_1, "field 'webview_1'", WebView.class);
    target.webview_2 = Utils.findRequiredViewAsType(source, R.id.webview_2, "field 'webview_2'", WebView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.bt_appointment = Utils.findRequiredViewAsType(source, R.id.bt_appointment, "field 'bt_appointment'", Button.class);
    target.rl_bottom_invest = Utils.findRequiredViewAsType(source, R.id.rl_bottom_invest, "field 'rl_bottom_invest'", RelativeLayout.class);
    target.tv_qi = Utils.findRequiredViewAsType(source, R.id.tv_qi, "field 'tv_qi'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.img_title_share = Utils.findRequiredViewAsType(source, R.id.img_title_share, "field 'img_title_share'", ImageView.class);
    target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeasonCardDetailFragment target = this.target;
    // A null target means unbind has already run; the check comes before nulling so a second call
    // throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.img_title_left = null;
    target.img_card = null;
    target.tv_card_name = null;
    target.tv_time_long = null;
    target.tv_card_region = null;
    target.tv_buyers_num = null;
    target.tv_time = null;
    target.webview_1 = null;
    target.webview_2 = null;
    target.tv_price = null;
    target.bt_appointment = null;
    target.rl_bottom_invest = null;
    target.tv_qi = null;
    target.scrollview = null;
    target.img_bg = null;
    target.img_title_share = null;
    target.tv_original_price = null;
  }
}
