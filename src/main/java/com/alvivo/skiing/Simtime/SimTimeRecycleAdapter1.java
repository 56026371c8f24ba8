/*
 * A RecyclerView adapter that shows TimeBean1 rows as checkable time slots and keeps a selection
 * in step with user taps. On each bind, carddeltype picks the rule. For "0", "4" and "6", a row is
 * blocked when its date plus hour is in cannottimeyeartime. For "1", a row is blocked when its
 * date is in cannottimeyear, and also on weekends when cardtype is "平日". Any other carddeltype
 * gets no extra state or click listener. Tapping an open row toggles item.isChecked, edits time1
 * (and, in the multi-select path, the list from SimTimeUtils.getTime()), then posts a SimTimeEvent
 * with pos, the count and time1 through EventBus.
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
 * Row state lives in each TimeBean1.isChecked, so a rebind after notifyDataSetChanged redraws the
 * checkboxes from the data rather than from the recycled views.
 */
public class SimTimeRecycleAdapter1 extends BaseQuickAdapter<TimeBean1, BaseViewHolder> {

    /**
     * Same list given to the base adapter, read by position in onBindViewHolder and walked when
     * single-select clears every flag.
     */
    List<TimeBean1> list;
    /**
     * Date-plus-time strings picked through this adapter only; it is the list sent in every
     * SimTimeEvent, with its size as the count.
     */
    private List<String> time1=new ArrayList<>();
    /**
     * Echoed in every posted event so a receiver can tell which adapter the selection came from.
     */
    int pos;
    /**
     * Mode code: "0", "4" and "6" allow several slots up to a cap, while "1" allows one.
     */
    String carddeltype;
    String cardtype;


    //不可约的日期（年、月、日）
    private List<String> cannottimeyear;
    //不可约的时间（年、月、日、小时）
    private List<String> cannottimeyeartime;

    public SimTimeRecycleAdapter1(List<TimeBean1> list, String carddeltype,String cardtype,int pos,List<String> cannottimeyeartime,List<String> cannottimeyear) {
        super(R.layout.recycle_simulation_time, list);
        this.list = list;
        this.carddeltype = carddeltype;
        this.cardtype=cardtype;
        this.pos=pos;
        this.cannottimeyeartime=cannottimeyeartime;
        this.cannottimeyear=cannottimeyear;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base class binds first, which calls convert; the lines below then add availability
        // and click handling on top.
        super.onBindViewHolder(holder, position);
        CheckBox cb_time = holder.getView(R.id.cb_time);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_status = holder.getView(R.id.tv_status);
        // Runs before any per-item state is set, because holders are recycled and every branch
        // below sets the disabled look or a listener only in some cases.
        SimTimeUtils.resetRow(holder.itemView, cb_time, tv_time, tv_status);
        TimeBean1 item = list.get(position);
        tv_time.setText(item.time);
        // Key format for both blocking and selection: the date string directly followed by the
        // time string, with no separator.
        String s=item.date+item.time;
        if (carddeltype.equals("0") || carddeltype.equals("4") || carddeltype.equals("6")) {
            // 前15个字符为日期加小时
            if (cannottimeyeartime.contains(s.substring(0, 15))) {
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
                // The listener captures this item and checkbox, so each bind replaces the previous
                // handler on the recycled row.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isChecked) {
                            if (carddeltype.equals("0") || carddeltype.equals("4") || carddeltype.equals("6")) {
                                // Removes every equal entry, not just the first, from the shared
                                // list and from this adapter's own list, so duplicates cannot
                                // linger.
                                iteratorDelete(SimTimeUtils.getTime().iterator(), item.date + item.time);
                                iteratorDelete(time1.iterator(), item.date + item.time);
                                EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));

                            } else if (carddeltype.equals("1")) {
                                // A tap on the checked row in single-select mode clears every
                                // flag, which leaves nothing chosen.
                                for (TimeBean1 items : list) {
                                    items.isChecked = false;
                                }
                                time1.clear();
                                EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));

                            }
                            cb_time.setChecked(false);
                            item.isChecked = false;
                            // Rebinds all rows so rows whose flags were cleared in the loop above
                            // also show unchecked.
                            notifyDataSetChanged();

                        } else {
                            if (carddeltype.equals("0") || carddeltype.equals("4") || carddeltype.equals("6")) {
                                // The cap is checked against the shared list from
                                // SimTimeUtils.getTime(), so selections made in other adapters
                                // count toward the same limit of
                                // SimulationSelTimeFragment.maxsize.
                                if (SimTimeUtils.getTime().size() == SimulationSelTimeFragment.maxsize) {
                                    PromptManager.showToast(mContext, "最多可选" + SimulationSelTimeFragment.maxsize + "次");
                                    return;
                                }
                                // The slot is added to both the shared list and time1, which keeps
                                // the two in step for the later removal on deselect.
                                SimTimeUtils.getTime().add(item.date + item.time);
                                time1.add(item.date + item.time);
                                EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));

                            } else if (carddeltype.equals("1")) {
                                // Selecting in single-select mode first unchecks all rows and
                                // empties time1, so afterwards exactly one item is checked and
                                // time1 holds one entry.
                                for (TimeBean1 items : list) {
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
            if (cardtype.equals("平日")) {
                try {
                    // If the date is blocked, the || short-circuits and isWeekend is never called.
                    // Otherwise a date that isWeekend cannot parse throws ParseException, and the
                    // row ends up with neither the blocked look nor a listener.
                    if (cannottimeyear.contains(item.date)||CalendarUtil.isWeekend(item.date)) {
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
                                // In this branch carddeltype is already "1", so the single-select
                                // path below is the one a tap follows.
                                if (item.isChecked) {
                                    if (carddeltype.equals("0")) {
                                        iteratorDelete(SimTimeUtils.getTime().iterator(), item.date + item.time);
                                        iteratorDelete(time1.iterator(), item.date + item.time);
                                        EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));

                                    } else if (carddeltype.equals("1")) {
                                        for (TimeBean1 items : list) {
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
                                        // In this branch the multi-select cap is a fixed 20 rather
                                        // than maxsize, and reaching it only prints to stdout
                                        // instead of showing a toast.
                                        if (SimTimeUtils.getTime().size() == 20) {
                                            System.out.println("最多20");
                                            return;
                                        }
                                        SimTimeUtils.getTime().add(item.date + item.time);
                                        time1.add(item.date + item.time);
                                        EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));

                                    } else if (carddeltype.equals("1")) {
                                        for (TimeBean1 items : list) {
                                            items.isChecked = false;
                                        }
                                        // Like the weekday branch above: clearing first means a
                                        // new tap moves the single selection instead of adding a
                                        // second one.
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
                    e.printStackTrace();
                }

            }else{
                // For card types other than "平日", weekends stay open and only whole blocked dates
                // in cannottimeyear are disabled.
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
                            // The same toggle as the weekday branch: a checked row clears the
                            // selection, and an unchecked row becomes the only selection.
                            if (item.isChecked) {
                                if (carddeltype.equals("0")) {
                                    iteratorDelete(SimTimeUtils.getTime().iterator(), item.date + item.time);
                                    iteratorDelete(time1.iterator(), item.date + item.time);
                                    EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));

                                } else if (carddeltype.equals("1")) {
                                    for (TimeBean1 items : list) {
                                        items.isChecked = false;
                                    }
                                    // The shared list from SimTimeUtils.getTime() is left
                                    // untouched on single-select deselection; only time1 and the
                                    // row flags change.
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
                                    for (TimeBean1 items : list) {
                                        items.isChecked = false;
                                    }
                                    time1.clear();
                                    time1.add(item.date + item.time);
                                    EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));

                                }
                                // The checkbox is set directly for instant feedback, and
                                // notifyDataSetChanged then redraws every row from its flag.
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

    @Override
    protected void convert(BaseViewHolder helper, TimeBean1 item) {
        helper.setText(R.id.tv_time, item.time);

    }


    /**
     * 寻找删除字符串
     */
    private void iteratorDelete(Iterator<String> it, String deletestr) {
        // Scans the whole iterator and removes each equal string through it.remove(), so removing
        // an element while iterating over the collection does not throw
        // ConcurrentModificationException.
        while (it.hasNext()) {
            String i = it.next();
            if (i.equals(deletestr)) {
                it.remove(); //使用迭代器的删除方法删除
            }
        }
    }


}
