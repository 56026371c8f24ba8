/*
 * Binds time-slot rows in a list and colours each slot as chosen, free or blocked, toggling its
 * selection on click. A slot is identified by the key date + starttime. cannottimeyeartime holds
 * blocked keys, seltimes holds keys chosen earlier, and selTime collects keys picked through this
 * adapter, which getSelTime returns. For carddeltype "0", "4" and "6", slots toggle independently,
 * capped by SelectionTimeFragment.maxsize entries in the shared SimTimeUtils.getTime() list. For
 * "1", only one slot stays chosen and the whole list is redrawn.
 */
package com.alvivo.skiing.Simtime;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.ui.fragment.selectiontime.SelectionTimeFragment;
import com.alvivo.skiing.utils.PromptManager;
import com.alvivo.skiing.utils.SimTimeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelTimeRecycleAdapter extends BaseQuickAdapter<TimeBean, BaseViewHolder> {
    //0 已经选择
    private static int checked = 0;
    //1 可选择(但未被选择)
    private static int unchecked = 1;
    //2不可选择(已经被选择)
    private static int notcanClick = 2;
    /**
     * Keys chosen here; filled from seltimes as rows bind and by clicks, and emptied in
     * single-choice mode.
     */
    private List<String> selTime = new ArrayList<>();
    /**
     * The constructor replaces this with the caller's list reference, so clearing it in mode "1"
     * also changes the caller's list.
     */
    private List<String> seltimes = new ArrayList<>();
    private List<String> cannottimeyeartime;
    /**
     * Same list passed to super as data; single-choice mode walks it to reset every item's
     * isChecked.
     */
    private List<TimeBean> list;
    String carddeltype, cardtype;

    public SelTimeRecycleAdapter(@Nullable List<TimeBean> data, List<String> cannottimeyeartime, List<String> seltimes, String carddeltype, String cardtype) {
        super(R.layout.recycle_seltime_item, data);
        this.cannottimeyeartime = cannottimeyeartime;
        this.list = data;
        this.carddeltype = carddeltype;
        this.cardtype = cardtype;
        this.seltimes = seltimes;
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeBean item) {
        helper.setText(R.id.tv_start_time, item.starttime);
        helper.setText(R.id.tv_end_time, item.endtime);
        LinearLayout ll_seltime = helper.getView(R.id.ll_seltime);
        TextView tv_start_time = helper.getView(R.id.tv_start_time);
        TextView tv_end_time = helper.getView(R.id.tv_end_time);
        TextView tv_fuhao = helper.getView(R.id.tv_fuhao);
        // Blocked keys take priority: the row is greyed and its click listener set to null, so a
        // recycled view keeps no listener from an earlier item.
        if (cannottimeyeartime.contains(item.date + item.starttime)) {
            setColor(ll_seltime, tv_start_time, tv_end_time, tv_fuhao, notcanClick);
            helper.itemView.setOnClickListener(null);
        } else {
            //已经选择过了
            if (seltimes.contains(item.date + item.starttime)) {

                // A key found in seltimes marks the item checked on bind, and all of seltimes is
                // merged into selTime without duplicates, so getSelTime also holds earlier keys
                // whose rows have not been bound yet.
                item.isChecked = true;

                setColor(ll_seltime, tv_start_time, tv_end_time, tv_fuhao, checked);
                for (String s : seltimes) {
                    if (!selTime.contains(s)) {
                        selTime.add(s);
                    }
                }
            }
            // isChecked set by an earlier click survives rebinding, so the colour comes from the
            // item rather than from the lists.
            if (item.isChecked) {
                setColor(ll_seltime, tv_start_time, tv_end_time, tv_fuhao, checked);
            } else {
                setColor(ll_seltime, tv_start_time, tv_end_time, tv_fuhao, unchecked);
            }

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Multi-choice mode; unchecking removes every copy of the key from both
                    // selTime and the shared list.
                    if (carddeltype.equals("0") || carddeltype.equals("4") || carddeltype.equals("6")) {
                        if (item.isChecked) {
                            setColor(ll_seltime, tv_start_time, tv_end_time, tv_fuhao, unchecked);
                            item.isChecked = false;
                            iteratorDelete(selTime.iterator(), item.date + item.starttime);
                            iteratorDelete(SimTimeUtils.getTime().iterator(), item.date + item.starttime);
                        } else {
                            // The cap counts the shared list, not selTime; e.g. with maxsize 3 and
                            // three keys already stored, a fourth click only shows a toast.
                            if (SimTimeUtils.getTime().size() >= SelectionTimeFragment.maxsize) {
                                System.out.println("最多可预约" + SelectionTimeFragment.maxsize + "次");
                                PromptManager.showToast(mContext, "最多可预约" + SelectionTimeFragment.maxsize + "次");
                            } else {
                                selTime.add(item.date + item.starttime);
                                setColor(ll_seltime, tv_start_time, tv_end_time, tv_fuhao, checked);
                                item.isChecked = true;
                                SimTimeUtils.getTime().add(item.date + item.starttime);
                            }
                        }
                    } else if (carddeltype.equals("1")) {
                        // Single-choice mode: clicking the chosen slot clears every selection, and
                        // clicking another clears all items and keeps only this key;
                        // notifyDataSetChanged rebinds the rows so the others lose their checked
                        // colour.
                        if (item.isChecked) {
                            for (TimeBean items : list) {
                                items.isChecked = false;
                            }
                            setColor(ll_seltime, tv_start_time, tv_end_time, tv_fuhao, unchecked);
                            selTime.clear();
                            seltimes.clear();
                            item.isChecked = false;
                            notifyDataSetChanged();
                        } else {

                            for (TimeBean items : list) {
                                items.isChecked = false;
                            }
                            setColor(ll_seltime, tv_start_time, tv_end_time, tv_fuhao, checked);
                            selTime.clear();
                            seltimes.clear();
                            selTime.add(item.date + item.starttime);
                            item.isChecked = true;
                            notifyDataSetChanged();
                        }
                    }

                }
            });
        }

    }

    /**
     * type matches the checked (0), unchecked (1) and notcanClick (2) constants; any other value
     * leaves the views unchanged.
     */
    private void setColor(LinearLayout linearLayout, TextView start, TextView end, TextView tv_fuhao, int type) {

        int white = ContextCompat.getColor(mContext, R.color.white);
        int appColor = ContextCompat.getColor(mContext, R.color.appColor);
        int seltimegray = ContextCompat.getColor(mContext, R.color.seltimegray);
        if (type == 0) {
            linearLayout.setBackgroundResource(R.drawable.rectangle_10fillet_appcolor);
            start.setTextColor(white);
            end.setTextColor(white);
            tv_fuhao.setTextColor(white);
        } else if (type == 1) {
            linearLayout.setBackgroundResource(R.drawable.rectangle_10fillet_gray);
            start.setTextColor(appColor);
            end.setTextColor(appColor);
            tv_fuhao.setTextColor(appColor);
        } else if (type == 2) {
            linearLayout.setBackgroundResource(R.drawable.rectangle_10fillet_gray);
            start.setTextColor(seltimegray);
            end.setTextColor(seltimegray);
            tv_fuhao.setTextColor(seltimegray);
        }
    }

    public List<String> getSelTime() {
        return selTime;
    }

    /**
     * Removes every element equal to deleteObject through the iterator itself, which is the way a
     * list may be changed during iteration.
     */
    private void iteratorDelete(Iterator<String> it, String deleteObject) {
        while (it.hasNext()) {
            String i = it.next();
            if (i.equals(deleteObject)) {
                it.remove();
            }
        }
    }
}
