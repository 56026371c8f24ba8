/*
 * Binds a day's TimeBean4 time slots into checkbox rows and shows a slot as disabled with "不可约"
 * when it appears in the blocked lists. The carddeltype string picks the behaviour. "0", "4" and
 * "6" allow several slots, kept both in this adapter's time1 and in the shared
 * SimTimeUtils.getTime() list, whose size is capped at SimulationSelTimeFragment.maxsize. "1"
 * allows one slot at a time, and with cardtype "平日" it also blocks weekend dates. Each accepted
 * tap flips the bean's isChecked flag, updates time1, posts a SimTimeEvent on EventBus with pos,
 * the count and time1, and redraws the list.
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

public class SimTimeRecycleAdapter4 extends BaseQuickAdapter<TimeBean4, BaseViewHolder> {
    /**
     * Same list handed to the superclass; rows are read from it by position, and the single-select
     * handlers clear isChecked across all of it.
     */
    List<TimeBean4> list;
    /**
     * Passed unchanged as the first argument of every SimTimeEvent posted here.
     */
    int pos;
    /**
     * carddeltype chooses the branch in onBindViewHolder ("0"/"4"/"6" multi-select, "1"
     * single-select; any other value only resets the row and sets the time text); cardtype is
     * compared with "平日" only under "1".
     */
    String carddeltype, cardtype;
    /**
     * cannottimeyeartime is matched against the first 15 characters of date+time, cannottimeyear
     * against the date alone.
     */
    private List<String> cannottimeyeartime, cannottimeyear;

    /**
     * Slots picked in this adapter only, as date+time strings; this is the list the events carry,
     * while the shared SimTimeUtils.getTime() list spans every adapter using it.
     */
    private List<String> time1 = new ArrayList<>();

    public SimTimeRecycleAdapter4(List<TimeBean4> list, String carddeltype,
                                  String cardtype, int pos, List<String> cannottimeyeartime,
                                  List<String> cannottimeyear) {
        super(R.layout.recycle_simulation_time, list);
        this.list = list;
        this.carddeltype = carddeltype;
        this.cardtype = cardtype;
        this.pos = pos;
        this.cannottimeyeartime = cannottimeyeartime;
        this.cannottimeyear = cannottimeyear;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final CheckBox cb_time = holder.getView(R.id.cb_time);
        final TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_status = holder.getView(R.id.tv_status);
        // Runs before anything else is applied, because the branches below only ever disable rows
        // or set the checked state on the rows that need it, and a recycled view would otherwise
        // keep the previous item's look.
        SimTimeUtils.resetRow(holder.itemView, cb_time, tv_time, tv_status);
        final TimeBean4 item = list.get(position);
        tv_time.setText(item.time);
        // Same date+time concatenation as the strings stored in time1 and in the shared list, so
        // lookups and removals match.
        String s = item.date + "" + item.time;

        if (carddeltype.equals("0") || carddeltype.equals("4") || carddeltype.equals("6")) {
            // 按日期加时间的前15个字符匹配不可约的时段
            if (cannottimeyeartime.contains(s.substring(0, 15))) {
                cb_time.setEnabled(false);
                tv_time.setEnabled(false);
                tv_status.setEnabled(false);
                tv_status.setText("不可约");
                tv_status.setBackgroundResource(R.drawable.rectangle_white30_hollow_nofillet);
            }
            else {

                // The flag lives in the TimeBean4, so the checked state survives the rebinds
                // caused by notifyDataSetChanged.
                if (item.isChecked == true) {
                    cb_time.setChecked(true);
                } else {
                    cb_time.setChecked(false);
                }


                // item is captured as final, so each listener toggles the bean bound at this
                // position.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isChecked == true) {

                            if (carddeltype.equals("0")|| carddeltype.equals("4") || carddeltype.equals("6")) {
                                // Every equal entry is removed from both lists before posting, so
                                // the event carries the reduced count.
                                iteratorDelete(SimTimeUtils.getTime().iterator(), item.date + item.time);
                                iteratorDelete(time1.iterator(), item.date + item.time);
                                EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                            } else if (carddeltype.equals("1")) {
                                for (TimeBean4 items : list) {
                                    items.isChecked=false;
                                }
                                time1.clear();
                                EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                            }

                            cb_time.setChecked(false);
                            item.isChecked = false;
                            // Full redraw so every row re-reads its isChecked flag.
                            SimTimeRecycleAdapter4.this.notifyDataSetChanged();
                        }
                        else {
                            if (carddeltype.equals("0") || carddeltype.equals("4") || carddeltype.equals("6")) {
                                // The cap counts the shared list, meaning slots picked in every
                                // adapter sharing it, not just time1. Example: with maxsize 5 and
                                // five entries already shared, a tap shows the toast and returns
                                // before adding, so the row stays unchecked and no event is
                                // posted.
                                if (SimTimeUtils.getTime().size() == SimulationSelTimeFragment.maxsize) {
                                    PromptManager.showToast(mContext, "最多可选" + SimulationSelTimeFragment.maxsize + "次");
                                    return;
                                }

                                // Added to both lists together, so the cap check and later removal
                                // stay in step.
                                SimTimeUtils.getTime().add(item.date + item.time);
                                time1.add(item.date + item.time);
                                EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                            } else if (carddeltype.equals("1")) {
                                for (TimeBean4 items : list) {
                                    items.isChecked=false;
                                }
                                time1.clear();
                                time1.add(item.date + item.time);
                                EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                            }

                            cb_time.setChecked(true);
                            item.isChecked = true;
                            SimTimeRecycleAdapter4.this.notifyDataSetChanged();
                        }
                    }
                });
            }

        }
        else if (carddeltype.equals("1")) {
            // Weekday cards block dates listed in cannottimeyear and also dates that
            // CalendarUtil.isWeekend reports as weekend.
            if (cardtype.equals("平日")) {
                try {
                    // isWeekend parses item.date and may throw ParseException; cannottimeyear is
                    // checked first, so a listed date never reaches the parse.
                    if (cannottimeyear.contains(item.date) || CalendarUtil.isWeekend(item.date)) {
                        cb_time.setEnabled(false);
                        tv_time.setEnabled(false);
                        tv_status.setEnabled(false);
                        tv_status.setText("不可约");
                        // Console log only; the visible state is set by the surrounding calls.
                        System.out.println(item.date + "不可约");
                        tv_status.setBackgroundResource(R.drawable.rectangle_white30_hollow_nofillet);
                    } else {


                        if (item.isChecked == true) {
                            cb_time.setChecked(true);
                        } else {
                            cb_time.setChecked(false);
                        }
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item.isChecked == true) {
                                    if (carddeltype.equals("0")) {
                                        iteratorDelete(SimTimeUtils.getTime().iterator(), item.date + item.time);
                                        iteratorDelete(time1.iterator(), item.date + item.time);
                                        EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                                    } else if (carddeltype.equals("1")) {
                                        // Clearing every bean's flag before setting this one means
                                        // at most one row in this adapter shows as checked after
                                        // the redraw; unchecking leaves none and posts an empty
                                        // time1 with count 0.
                                        for (TimeBean4 items : list) {
                                            items.isChecked=false;
                                        }
                                        time1.clear();
                                        EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                                    }

                                    cb_time.setChecked(false);
                                    item.isChecked = false;
                                    SimTimeRecycleAdapter4.this.notifyDataSetChanged();
                                }
                                else {
                                    if (carddeltype.equals("0")) {
                                        if (SimTimeUtils.getTime().size() == 20) {
                                            System.out.println("最多20");
                                            return;
                                        }

                                        SimTimeUtils.getTime().add(item.date + item.time);
                                        time1.add(item.date + item.time);
                                        EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                                    } else if (carddeltype.equals("1")) {
                                        // Example: with 9:00 checked, a tap on 10:00 clears all
                                        // flags, time1 becomes just the 10:00 entry with count 1,
                                        // and the redraw unchecks 9:00. The shared
                                        // SimTimeUtils.getTime() list is not touched in this mode.
                                        for (TimeBean4 items : list) {
                                            items.isChecked=false;
                                        }
                                        time1.clear();
                                        time1.add(item.date + item.time);
                                        EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                                    }

                                    cb_time.setChecked(true);
                                    item.isChecked = true;
                                    SimTimeRecycleAdapter4.this.notifyDataSetChanged();
                                }
                            }
                        });


                    }

                } catch (ParseException e) {
                    // On a parse failure the row keeps only its reset state and time text, and no
                    // click listener is set.
                    e.printStackTrace();
                }


            } else {
                // Non-weekday cards in mode "1" block by date only; weekends stay bookable.
                if (cannottimeyear.contains(item.date)) {
                    cb_time.setEnabled(false);
                    tv_time.setEnabled(false);
                    tv_status.setEnabled(false);
                    tv_status.setText("不可约");
                    tv_status.setBackgroundResource(R.drawable.rectangle_white30_hollow_nofillet);
                } else {
                    if (item.isChecked == true) {
                        cb_time.setChecked(true);

                    } else {
                        cb_time.setChecked(false);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same single-select toggle as the weekday branch: unchecking clears
                            // every flag and posts an empty selection.
                            if (item.isChecked == true) {

                                if (carddeltype.equals("0")) {
                                    iteratorDelete(SimTimeUtils.getTime().iterator(), item.date + item.time);
                                    iteratorDelete(time1.iterator(), item.date + item.time);
                                    EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                                } else if (carddeltype.equals("1")) {
                                    for (TimeBean4 itemsx : list) {
                                        itemsx.isChecked=false;
                                    }
                                    time1.clear();
                                    EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                                }

                                cb_time.setChecked(false);
                                item.isChecked = false;
                                SimTimeRecycleAdapter4.this.notifyDataSetChanged();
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
                                    // Selecting here also replaces any earlier pick in this
                                    // adapter, so time1 always holds zero or one entry in this
                                    // mode.
                                    for (TimeBean4 items : list) {
                                        items.isChecked =false;
                                    }
                                    time1.clear();
                                    time1.add(item.date + item.time);
                                    EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                                }

                                cb_time.setChecked(true);
                                item.isChecked = true;
                                SimTimeRecycleAdapter4.this.notifyDataSetChanged();
                            }
                        }
                    });


                }
            }

        }


    }

    /**
     * Left empty because all binding is done in the onBindViewHolder override above.
     */
    @Override
    protected void convert(BaseViewHolder helper, TimeBean4 item) {

    }

    // 用迭代器删除，避免ConcurrentModificationException
    private void iteratorDelete(Iterator<String> it, String deleteObject) {
        // Scans the whole list and removes every equal entry, so duplicates all go; if no entry
        // matches, the list is left unchanged.
        while (it.hasNext()) {
            String i = it.next();
            if (i.equals(deleteObject))
                it.remove();
        }
    }
}
