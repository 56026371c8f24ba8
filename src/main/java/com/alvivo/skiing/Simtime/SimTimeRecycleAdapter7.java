/*
 * Binds a list of TimeBean7 time slots to RecyclerView rows and lets the user select them, with
 * behaviour chosen by carddeltype. Values "0", "4" and "6" allow several slots: each click adds or
 * removes date+time both in the list from SimTimeUtils.getTime() and in the adapter's own time1,
 * capped at SimulationSelTimeFragment.maxsize measured on the former. Value "1" allows one slot: a
 * click clears every item's isChecked and time1 before choosing. After every change a SimTimeEvent
 * carrying pos, time1's size and time1 is posted on the default EventBus, and notifyDataSetChanged
 * redraws all rows from the isChecked flags. Rows matching the blocked lists are disabled and
 * labelled 不可约 instead of getting a click listener.
 */
package com.alvivo.skiing.Simtime;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.event.SimTimeEvent;
import com.alvivo.skiing.ui.fragment.second.SimulationSelTimeFragment;
import com.alvivo.skiing.utils.PromptManager;
import com.alvivo.skiing.utils.SimTimeUtils;
import com.othershe.calendarview.utils.CalendarUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps list as the same object handed to the base adapter, so flags set on its items are what
 * every rebind reads back.
 */
public class SimTimeRecycleAdapter7 extends BaseQuickAdapter<TimeBean7, BaseViewHolder> {
    List<TimeBean7> list;
    String carddeltype;
    String cardtype;
    /**
     * Only forwarded as the first argument of each SimTimeEvent this adapter posts.
     */
    int pos;
    /**
     * Keys made of date+time cut to 15 characters; a row whose key is here is blocked in modes
     * "0", "4" and "6".
     */
    private List<String> cannottimeyeartime;
    /**
     * Whole dates blocked in mode "1", compared with item.date as it stands.
     */
    private List<String> cannottimeyear;
    /**
     * Keys picked in this adapter, in click order; its size and the list itself go into each
     * SimTimeEvent, while in modes "0", "4" and "6" the same strings are also added to
     * SimTimeUtils.getTime().
     */
    private List<String> time1 = new ArrayList<>();

    /**
     * Stores the lists by reference, so changes the caller makes to them show on the next bind;
     * carddeltype must be non-null because every bind calls equals on it, and cardtype too when
     * carddeltype is "1".
     */
    public SimTimeRecycleAdapter7(List<TimeBean7> list, String carddeltype, String cardtype, int pos, List<String> cannottimeyeartime, List<String> cannottimeyear) {
        super(R.layout.recycle_simulation_time, list);
        this.list = list;
        this.carddeltype = carddeltype;
        this.cardtype = cardtype;
        this.pos = pos;
        this.cannottimeyeartime = cannottimeyeartime;
        this.cannottimeyear = cannottimeyear;
    }


    /**
     * Does the real binding: position indexes list directly, the row is reset, the time text set,
     * and the carddeltype branch decides whether the row is blocked or gets a click listener.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CheckBox cb_time = holder.getView(R.id.cb_time);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_status = holder.getView(R.id.tv_status);
        // Called before this position's state is applied, since a recycled holder still carries
        // whatever the previous item left on these views.
        SimTimeUtils.resetRow(holder.itemView, cb_time, tv_time, tv_status);
        TimeBean7 item = list.get(position);
        tv_time.setText(item.time);
        // s is the full slot key, date followed by time with no separator; the same concatenation
        // is what the selection lists store.
        String s = item.date + item.time;
        if (carddeltype.equals("0")||carddeltype.equals("4")||carddeltype.equals("6")) {

            // Only the first 15 characters of the key are compared; a key shorter than 15
            // characters makes substring throw StringIndexOutOfBoundsException.
            if (cannottimeyeartime.contains(s.substring(0, 15))) {
                cb_time.setEnabled(false);
                tv_time.setEnabled(false);
                tv_status.setEnabled(false);
                tv_status.setText("不可约");
                tv_status.setBackgroundResource(R.drawable.rectangle_white30_hollow_nofillet);
            } else {
                // The item's flag, not the checkbox, is the source of truth: every
                // notifyDataSetChanged reapplies it here.
                if (item.isChecked) {
                    cb_time.setChecked(true);
                } else {
                    cb_time.setChecked(false);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Unselect: iteratorDelete removes every occurrence of the key from both
                        // lists, so duplicates go too.
                        if (item.isChecked) {
                            if (carddeltype.equals("0")||carddeltype.equals("4")||carddeltype.equals("6")) {
                                iteratorDelete(SimTimeUtils.getTime().iterator(), item.date + item.time);
                                iteratorDelete(time1.iterator(), item.date + item.time);
                                EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                            } else if (carddeltype.equals("1")) {
                                // In single-select mode unselecting clears all flags and time1, so
                                // the event reports size 0 and an empty list.
                                for (TimeBean7 items : list) {
                                    items.isChecked = false;
                                }
                                time1.clear();

                                EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                            }
                            cb_time.setChecked(false);
                            item.isChecked = false;
                            // Redraws every row, which makes other rows' checkboxes follow any
                            // flags changed in the loop above.
                            notifyDataSetChanged();

                        } else {
                            if (carddeltype.equals("0")||carddeltype.equals("4")||carddeltype.equals("6")) {
                                // The cap compares the SimTimeUtils list size with ==, not time1;
                                // with maxsize 3 and three keys already there, the click shows the
                                // toast and returns before anything changes.
                                if (SimTimeUtils.getTime().size() == SimulationSelTimeFragment.maxsize) {
                                    PromptManager.showToast(mContext, "最多可选" + SimulationSelTimeFragment.maxsize + "次");
                                    return;
                                }
                                SimTimeUtils.getTime().add(item.date + item.time);
                                time1.add(item.date + item.time);
                                EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                            } else if (carddeltype.equals("1")) {
                                // Single-select: if slot A was chosen and B is clicked, the loop
                                // and clear leave time1 holding only B's key, and A's row unchecks
                                // on the redraw.
                                for (TimeBean7 items : list) {
                                    items.isChecked = false;
                                }
                                time1.clear();

                                time1.add(item.date + item.time);
                                EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                            }
                            cb_time.setChecked(true);
                            item.isChecked = true;

                            notifyDataSetChanged();
                        }

                    }
                });
            }
        } else if (carddeltype.equals("1")) {

            // For cardtype 平日 a date is blocked when it is in cannottimeyear or when
            // CalendarUtil.isWeekend reports a weekend.
            if (cardtype.equals("平日")) {
                try {
                    if (cannottimeyear.contains(item.date) || CalendarUtil.isWeekend(item.date)){

                        cb_time.setEnabled(false);
                        tv_time.setEnabled(false);
                        tv_status.setEnabled(false);
                        tv_status.setText("不可约");
                        System.out.println(item.date+"不可约");
                        tv_status.setBackgroundResource(R.drawable.rectangle_white30_hollow_nofillet);
                    } else {
                        if (item.isChecked) {
                            cb_time.setChecked(true);
                        } else {
                            cb_time.setChecked(false);
                        }
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (item.isChecked) {
                                    if (carddeltype.equals("0")) {
                                        iteratorDelete(SimTimeUtils.getTime().iterator(), item.date + item.time);
                                        iteratorDelete(time1.iterator(), item.date + item.time);
                                        EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                                    } else if (carddeltype.equals("1")) {
                                        for (TimeBean7 items : list) {
                                            items.isChecked = false;
                                        }
                                        time1.clear();

                                        EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                                    }
                                    cb_time.setChecked(false);
                                    item.isChecked = false;
                                    notifyDataSetChanged();

                                } else {
                                    if (carddeltype.equals("0")) {
                                        if (SimTimeUtils.getTime().size() == 20) {
                                            System.out.println("最多20");
                                            return;
                                        }
                                        SimTimeUtils.getTime().add(item.date + item.time);
                                        time1.add(item.date + item.time);
                                        EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                                    } else if (carddeltype.equals("1")) {
                                        // Choosing here replaces any earlier choice, since time1
                                        // is emptied before the single new key goes in.
                                        for (TimeBean7 items : list) {
                                            items.isChecked = false;
                                        }
                                        time1.clear();

                                        time1.add(item.date + item.time);
                                        EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                                    }
                                    cb_time.setChecked(true);
                                    item.isChecked = true;
                                    notifyDataSetChanged();
                                }

                            }
                        });

                    }
                } catch (ParseException e) {
                    // A date isWeekend cannot parse leaves the row with only its reset state and
                    // time text: no click listener and no blocked label.
                    e.printStackTrace();
                }
            } else {
                // For any other cardtype only the listed dates are blocked; weekends stay
                // selectable.
                if (cannottimeyear.contains(item.date)) {
                    cb_time.setEnabled(false);
                    tv_time.setEnabled(false);
                    tv_status.setEnabled(false);
                    tv_status.setText("不可约");
                    tv_status.setBackgroundResource(R.drawable.rectangle_white30_hollow_nofillet);
                } else {
                    if (item.isChecked) {
                        cb_time.setChecked(true);
                    } else {
                        cb_time.setChecked(false);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (item.isChecked) {
                                if (carddeltype.equals("0")) {
                                    iteratorDelete(SimTimeUtils.getTime().iterator(), item.date + item.time);
                                    iteratorDelete(time1.iterator(), item.date + item.time);
                                    EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                                } else if (carddeltype.equals("1")) {
                                    for (TimeBean7 items : list) {
                                        items.isChecked = false;
                                    }
                                    time1.clear();

                                    EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                                }
                                cb_time.setChecked(false);
                                item.isChecked = false;
                                notifyDataSetChanged();

                            } else {
                                if (carddeltype.equals("0")) {
                                    if (SimTimeUtils.getTime().size() == 20) {
                                        System.out.println("最多20");
                                        return;
                                    }
                                    SimTimeUtils.getTime().add(item.date + item.time);
                                    time1.add(item.date + item.time);
                                    EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                                } else if (carddeltype.equals("1")) {
                                    // Same replace-the-choice step: all flags cleared, time1
                                    // emptied, then the clicked key added and posted with size 1.
                                    for (TimeBean7 items : list) {
                                        items.isChecked = false;
                                    }
                                    time1.clear();

                                    time1.add(item.date + item.time);
                                    EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                                }
                                cb_time.setChecked(true);
                                item.isChecked = true;
                                notifyDataSetChanged();
                            }

                        }
                    });

                }
            }

        }

    }

    /**
     * Sets the time text, which onBindViewHolder sets again after calling super.
     */
    @Override
    protected void convert(BaseViewHolder helper, TimeBean7 item) {
        helper.setText(R.id.tv_time, item.time);
    }

    /**
     * Walks the whole iterator and removes every element equal to deleteObject, so all duplicates
     * go, not just the first; no match leaves the list unchanged. Removing through the iterator
     * avoids the ConcurrentModificationException a list removal inside a for-each loop would
     * raise.
     */
    private void iteratorDelete(Iterator<String> it, String deleteObject) {
        while (it.hasNext()) {
            String i = it.next();
            if (i.equals(deleteObject)) {
                it.remove();//使用Iterator的remove方法删除元素
            }
        }
    }
}
