/*
 * Binds a list of time-slot rows for booking and turns taps on those rows into selection changes.
 * Each row's key is its date followed by its time. Rows listed as unavailable are disabled and
 * marked. Bookable rows get a click listener, which keeps the adapter's own selection list and its
 * items' checked flags in step. Depending on the card type it may also update the list from
 * SimTimeUtils.getTime(). After each change the listener posts a SimTimeEvent on EventBus and
 * calls notifyDataSetChanged, so every row is bound again from the updated flags.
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
 * Row binding is done in onBindViewHolder rather than convert, because each row needs the
 * adapter's mode fields and selection lists as well as the item.
 */
public class SimTimeRecycleAdapter2 extends BaseQuickAdapter<TimeBean2, BaseViewHolder> {
    /**
     * Chooses the selection mode. "0", "4" and "6" allow several slots, and "1" allows a single
     * slot; with any other value, rows are neither disabled nor given a listener.
     */
    String carddeltype;
    /**
     * Only read in mode "1": when it equals "平日", weekend dates are blocked as well as the listed
     * ones.
     */
    String cardtype;
    /**
     * Keys matched against the first 15 characters of date plus time in the multi-slot modes.
     */
    private List<String> cannottimeyeartime;
    /**
     * Whole dates that are blocked in mode "1".
     */
    private List<String> cannottimeyear;

    /**
     * The same list handed to the base adapter; listeners in mode "1" reset the flag on every
     * entry in it.
     */
    List<TimeBean2> list;

    /**
     * Passed unchanged into every SimTimeEvent this adapter posts.
     */
    int pos;
    /*已选时间*/
    private List<String> time1 = new ArrayList<>();

    public SimTimeRecycleAdapter2(List<TimeBean2> data, String carddeltype, String cardtype, int pos, List<String> cannottimeyeartime, List<String> cannottimeyear) {
        super(R.layout.recycle_simulation_time, data);
        this.list = data;
        this.carddeltype = carddeltype;
        this.cardtype = cardtype;
        this.pos = pos;
        this.cannottimeyeartime = cannottimeyeartime;
        this.cannottimeyear = cannottimeyear;

    }

    /**
     * Holders are reused while scrolling, so every call must set this row's full state, and a
     * listener from an earlier binding must not fire for the wrong slot.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Runs the base adapter's binding first; the convert it calls does nothing here.
        super.onBindViewHolder(holder, position);
        CheckBox cb_time = holder.getView(R.id.cb_time);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_status = holder.getView(R.id.tv_status);
        // Passes the row to SimTimeUtils.resetRow before this binding sets enabled state, text and
        // listener. Otherwise a disabled or checked look from another slot could carry over.
        SimTimeUtils.resetRow(holder.itemView, cb_time, tv_time, tv_status);
        TimeBean2 item = list.get(position);
        tv_time.setText(item.time);
         // substring(0, 15) below throws StringIndexOutOfBoundsException if date plus time is
         // shorter than 15 characters.
         String s =item.date + item.time;
        if (carddeltype.equals("0") || carddeltype.equals("4") || carddeltype.equals("6")){
            /**
             * 说明是时间卡
             */
            if (cannottimeyeartime.contains(s.substring(0, 15))){
                cb_time.setEnabled(false);
                tv_time.setEnabled(false);
                tv_status.setEnabled(false);
                tv_status.setText("不可约");
                tv_status.setBackgroundResource(R.drawable.rectangle_white30_hollow_nofillet);
            }else {
                if (item.isChecked) {
                    cb_time.setChecked (true);
                } else {
                    cb_time.setChecked (false);
                }
                // The listener is attached only on the bookable path.
                holder.itemView.setOnClickListener (new View.OnClickListener () {
                    @Override
                    public void onClick(View view) {
                        // item is captured from this binding. Because each click ends in
                        // notifyDataSetChanged, the listener is re-created with the current flag.
                        if (item.isChecked) {
                            if (carddeltype.equals("0") || carddeltype.equals("4") || carddeltype.equals("6")) {
                                // Removes every equal entry from both the SimTimeUtils list and
                                // time1, so duplicates are cleared too. The event is posted
                                // afterwards so its count is the new size of time1.
                                iteratorDelete(SimTimeUtils.getTime().iterator(),item.date +item.time);
                                iteratorDelete(time1.iterator(),item.date +item.time);
                                EventBus.getDefault ().post(new SimTimeEvent (pos, time1.size (),time1));

                            }else if(carddeltype.equals("1")){
                                // Mode "1" unchecks every item, not only this one. With three
                                // items and one checked, all three end false and the event carries
                                // a count of 0.
                                for (TimeBean2 items : list) {
                                    items.isChecked = false;
                                }
                                time1.clear();
                                EventBus.getDefault ().post(new SimTimeEvent (pos, time1.size (),time1));

                            }
                            cb_time.setChecked (false);
                            item.isChecked = false;

                            // Rebinding all rows is what makes other rows' checkboxes show flags
                            // changed in list.
                            notifyDataSetChanged ();
                        } else {
                            if (carddeltype.equals("0") || carddeltype.equals("4") || carddeltype.equals("6")) {
                                // The cap counts entries in the SimTimeUtils list, not only time1.
                                // If maxsize is 5 and that list holds 5, the toast shows and the
                                // method returns: nothing is added and no event is posted.
                                if (SimTimeUtils.getTime().size() == SimulationSelTimeFragment.maxsize) {
                                    PromptManager.showToast(mContext, "最多可选" + SimulationSelTimeFragment.maxsize + "次");
                                    return;
                                }
                                SimTimeUtils.getTime().add(item.date +item.time);
                                time1.add(item.date +item.time);
                                EventBus.getDefault ().post(new SimTimeEvent (pos, time1.size (),time1));
                            }else if(carddeltype.equals("1")){
                                // Clearing every flag and time1 before adding keeps at most one
                                // checked item, and time1 holds exactly that one key.
                                for (TimeBean2 items : list) {
                                    items.isChecked = false;
                                }
                                time1.clear();
                                time1.add(item.date +item.time);
                                EventBus.getDefault ().post(new SimTimeEvent (pos, time1.size (),time1));
                            }
                            cb_time.setChecked (true);
                            item.isChecked = true;
                            notifyDataSetChanged ();
                        }
                    }
                });

            }
        }else if(carddeltype.equals("1")){
            // Weekday cards block weekends through CalendarUtil.isWeekend, which can throw
            // ParseException on a date it cannot parse.
            if (cardtype.equals("平日")){
                try {
                    // When the date is already listed, || skips isWeekend, so no parse takes
                    // place.
                    if (cannottimeyear.contains(item.date) || CalendarUtil.isWeekend(item.date)) {
                        cb_time.setEnabled(false);
                        tv_time.setEnabled(false);
                        tv_status.setEnabled(false);
                        tv_status.setText("不可约");
                        System.out.println(item.date+"不可约");
                        tv_status.setBackgroundResource(R.drawable.rectangle_white30_hollow_nofillet);
                    }else {
                        if (item.isChecked) {
                            cb_time.setChecked (true);
                        } else {
                            cb_time.setChecked (false);
                        }
                        holder.itemView.setOnClickListener (new View.OnClickListener () {
                            @Override
                            public void onClick(View view) {
                                if (item.isChecked) {
                                    // Inside this branch carddeltype is "1", so the single-choice
                                    // arm below is the one that runs.
                                    if (carddeltype.equals("0")) {
                                        iteratorDelete(SimTimeUtils.getTime().iterator(),item.date +item.time);
                                        iteratorDelete(time1.iterator(),item.date +item.time);
                                        EventBus.getDefault ().post(new SimTimeEvent (pos, time1.size (),time1));

                                    }else if(carddeltype.equals("1")){
                                        for (TimeBean2 items : list) {
                                            items.isChecked = false;
                                        }
                                        time1.clear();
                                        EventBus.getDefault ().post(new SimTimeEvent (pos, time1.size (),time1));

                                    }
                                    cb_time.setChecked (false);
                                    item.isChecked = false;

                                    notifyDataSetChanged ();
                                } else {
                                    if (carddeltype.equals("0")) {
                                        // This arm caps the SimTimeUtils list at 20 entries and
                                        // only prints to the console on refusal, with no toast.
                                        if (SimTimeUtils.getTime().size() == 20) {
                                            System.out.println("最多20");
                                            return;
                                        }
                                        SimTimeUtils.getTime().add(item.date +item.time);
                                        time1.add(item.date +item.time);
                                        EventBus.getDefault ().post(new SimTimeEvent (pos, time1.size (),time1));
                                    }else if(carddeltype.equals("1")){
                                        for (TimeBean2 items : list) {
                                            items.isChecked = false;
                                        }
                                        time1.clear();
                                        time1.add(item.date +item.time);
                                        EventBus.getDefault ().post(new SimTimeEvent (pos, time1.size (),time1));
                                    }
                                    cb_time.setChecked (true);
                                    item.isChecked = true;
                                    notifyDataSetChanged ();
                                }
                            }
                        });


                    }
                } catch (ParseException e) {
                    // On a parse failure the row keeps the state set by resetRow, with no listener
                    // and no "不可约" label.
                    e.printStackTrace();
                }

            }else {
                // Other card types in mode "1" block only the listed dates, so weekends stay
                // bookable.
                if (cannottimeyear.contains(item.date)) {
                    cb_time.setEnabled(false);
                    tv_time.setEnabled(false);
                    tv_status.setEnabled(false);
                    tv_status.setText("不可约");
                    tv_status.setBackgroundResource(R.drawable.rectangle_white30_hollow_nofillet);
                }else {
                    if (item.isChecked) {
                        cb_time.setChecked (true);
                    } else {
                        cb_time.setChecked (false);
                    }
                    holder.itemView.setOnClickListener (new View.OnClickListener () {
                        @Override
                        public void onClick(View view) {
                            if (item.isChecked) {
                                // As above, carddeltype is "1" here, so clicks take the
                                // single-choice arm.
                                if (carddeltype.equals("0")) {
                                    iteratorDelete(SimTimeUtils.getTime().iterator(),item.date +item.time);
                                    iteratorDelete(time1.iterator(),item.date +item.time);
                                    EventBus.getDefault ().post(new SimTimeEvent (pos, time1.size (),time1));

                                }else if(carddeltype.equals("1")){
                                    for (TimeBean2 items : list) {
                                        items.isChecked = false;
                                    }
                                    time1.clear();
                                    EventBus.getDefault ().post(new SimTimeEvent (pos, time1.size (),time1));

                                }
                                cb_time.setChecked (false);
                                item.isChecked = false;

                                notifyDataSetChanged ();
                            } else {
                                if (carddeltype.equals("0")) {
                                    // Same cap of 20 as in the weekday branch.
                                    if (SimTimeUtils.getTime().size() == 20) {
                                        System.out.println("最多20");
                                        return;
                                    }
                                    SimTimeUtils.getTime().add(item.date +item.time);
                                    time1.add(item.date +item.time);
                                    EventBus.getDefault ().post(new SimTimeEvent (pos, time1.size (),time1));
                                }else if(carddeltype.equals("1")){
                                    for (TimeBean2 items : list) {
                                        items.isChecked = false;
                                    }
                                    time1.clear();
                                    time1.add(item.date +item.time);
                                    EventBus.getDefault ().post(new SimTimeEvent (pos, time1.size (),time1));
                                }
                                cb_time.setChecked (true);
                                item.isChecked = true;
                                notifyDataSetChanged ();
                            }
                        }
                    });

                }
            }
        }


    }

    /**
     * Left empty because onBindViewHolder sets up every row.
     */
    @Override
    protected void convert(BaseViewHolder helper, TimeBean2 item) {
    }


    /*删除所有与 deleteObject 相同的元素*/
    private void iteratorDelete(Iterator<String> it, String deleteObject) {
        // Uses Iterator.remove so entries can be dropped during the traversal without a
        // ConcurrentModificationException. The iterator must support remove, and a null element
        // would throw at i.equals.
        while (it.hasNext()) {
            String i = it.next();
            if (i.equals(deleteObject)) {
                it.remove();
            }
        }
    }
}
