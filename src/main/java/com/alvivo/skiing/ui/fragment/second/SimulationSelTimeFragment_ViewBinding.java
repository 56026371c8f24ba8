/*
 * Binds SimulationSelTimeFragment's three header views and five seven-element view lists, then
 * resolves the app colour. Each list holds one view per day slot in layout order, so index i in
 * ll_dayList, tvlist, recyclerViewList, imageViewList and arrowLists all point to the same day.
 * For example, index 0 is ll_day1, tv_date_01, recycle_time1, img_isssel_01 and img_arrow. Every
 * lookup uses findRequiredViewAsType, so a layout missing any of the 38 ids fails at bind time.
 * unbind nulls the view fields and lists but leaves the int appcolor as it is.
 */
package com.alvivo.skiing.ui.fragment.second;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

public class SimulationSelTimeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private SimulationSelTimeFragment target;

  /**
   * Runs on the UI thread against the already inflated fragment layout.
   */
  @UiThread
  public SimulationSelTimeFragment_ViewBinding(SimulationSelTimeFragment target, View source) {
    this.target = target;

    // The header views share ids with other screens' title bars.
    target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    // Seven day-row containers, ordered day 1 to day 7.
    target.ll_dayList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.ll_day1, "field 'll_dayList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_day2, "field 'll_dayList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_day3, "field 'll_dayList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_day4, "field 'll_dayList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_day5, "field 'll_dayList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_day6, "field 'll_dayList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_day7, "field 'll_dayList'", LinearLayout.class));
    // Date labels, ordered to match ll_dayList.
    target.tvlist = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_date_01, "field 'tvlist'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_date_02, "field 'tvlist'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_date_03, "field 'tvlist'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_date_04, "field 'tvlist'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_date_05, "field 'tvlist'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_date_06, "field 'tvlist'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_date_07, "field 'tvlist'", TextView.class));
    // One time list per day, in the same order as the rows.
    target.recyclerViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.recycle_time1, "field 'recyclerViewList'", RecyclerView.class),
        Utils.findRequiredViewAsType(source, R.id.recycle_time2, "field 'recyclerViewList'", RecyclerView.class),
        Utils.findRequiredViewAsType(source, R.id.recycle_time3, "field 'recyclerViewList'", RecyclerView.class),
        Utils.findRequiredViewAsType(source, R.id.recycle_time4, "field 'recyclerViewList'", RecyclerView.class),
        Utils.findRequiredViewAsType(source, R.id.recycle_time5, "field 'recyclerViewList'", RecyclerView.class),
        Utils.findRequiredViewAsType(source, R.id.recycle_time6, "field 'recyclerViewList'", RecyclerView.class),
        Utils.findRequiredViewAsType(source, R.id.recycle_time7, "field 'recyclerViewList'", RecyclerView.class));
    // Selection indicators per day, in the same index order.
    target.imageViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.img_isssel_01, "field 'imageViewList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_isssel_02, "field 'imageViewList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_isssel_03, "field 'imageViewList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_isssel_04, "field 'imageViewList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_isssel_05, "field 'imageViewList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_isssel_06, "field 'imageViewList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_isssel_07, "field 'imageViewList'", ImageView.class));
    // The first arrow uses id img_arrow, while the rest use numbered ids 02 to 07.
    target.arrowLists = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'arrowLists'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_arrow_02, "field 'arrowLists'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_arrow_03, "field 'arrowLists'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_arrow_04, "field 'arrowLists'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_arrow_05, "field 'arrowLists'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_arrow_06, "field 'arrowLists'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_arrow_07, "field 'arrowLists'", ImageView.class));
    // The colour is resolved once at bind time with ContextCompat.getColor, which works on API
    // levels before Marshmallow.
    target.appcolor = ContextCompat.getColor(source.getContext(), R.color.appColor);
  }

  /**
   * Overriding subclasses must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    SimulationSelTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind throw.
    this.target = null;

    target.img_title_left = null;
    target.textView_title = null;
    target.tv_title_right = null;
    // Whole lists are dropped, not emptied element by element.
    target.ll_dayList = null;
    target.tvlist = null;
    target.recyclerViewList = null;
    target.imageViewList = null;
    target.arrowLists = null;
  }
}
