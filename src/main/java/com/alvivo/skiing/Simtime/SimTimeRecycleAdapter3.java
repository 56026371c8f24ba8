/*
 * Binds a RecyclerView list of time slots and turns row clicks into slot selections. On each bind,
 * the card type codes and the unavailable lists given at construction decide whether a row is
 * blocked. Bookable rows get a click handler that toggles the item's isChecked flag. For codes
 * "0", "4" and "6", a click adds or removes the date+time string in both the local time1 list and
 * the static SimTimeUtils.getTime() list, which carries the selection cap; for code "1", a click
 * leaves at most one slot in time1. Each change posts a SimTimeEvent carrying pos and time1, then
 * rebinds every row.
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
 * Selection state lives on the TimeBean3 beans themselves, so it survives view recycling and is
 * re-applied from the bean on every bind.
 */
public class SimTimeRecycleAdapter3 extends BaseQuickAdapter<TimeBean3, BaseViewHolder> {
    /**
     * Same list handed to the superclass; bind positions index straight into it, and click
     * handlers change the flags of its beans.
     */
    List<TimeBean3> list;
    String carddeltype;//卡类型
    /**
     * Only consulted under code "1", where the literal 平日 value turns on the weekend check.
     */
    String cardtype;
    /**
     * Sent unchanged as the first argument of every posted SimTimeEvent.
     */
    int pos;
    /**
     * Matched against the first 15 characters of date+time, and only for codes 0, 4 and 6.
     */
    private List<String> cannottimeyeartime;//不可约的日期和时间
    /**
     * Whole dates, matched against item.date; used only under code "1".
     */
    private List<String> cannottimeyear;//不可约日期
    /**
     * Created and owned by this adapter and posted by reference in each event; under code "1" it
     * holds zero or one entry, under codes 0/4/6 it holds this list's picks in click order.
     */
    private List<String> time1 = new ArrayList<>();//已选择的最终结果

    public SimTimeRecycleAdapter3(List<TimeBean3> list, String carddeltype, String cardtype, int pos, List<String> cannottimeyeartime, List<String> cannottimeyear) {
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
        // The superclass bind runs convert first; everything below runs afterwards, so state set
        // here overrides it.
        super.onBindViewHolder(holder, position);
        CheckBox cb_time = holder.getView(R.id.cb_time);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_status = holder.getView(R.id.tv_status);
        // Called before any row state is applied, since a recycled holder may still show state
        // from another position.
        SimTimeUtils.resetRow(holder.itemView, cb_time, tv_time, tv_status);
        TimeBean3 item = list.get(position);

        tv_time.setText(item.time);
        // The same date+time concatenation is the lookup key here and the entry stored in both
        // selection lists.
        String s = item.date + item.time;
        //单双板走这里
        if (carddeltype.equals("0") || carddeltype.equals("4") || carddeltype.equals("6")) {
            // Only a 15-character prefix is compared: a 10-character date followed by a time, for
            // example, contributes just its first 5 time characters. A combined string shorter
            // than 15 makes substring throw.
            if (cannottimeyeartime.contains(s.substring(0, 15))) {
                cb_time.setEnabled(false);
                tv_time.setEnabled(false);
                tv_status.setEnabled(false);
                tv_status.setText("不可约");
                tv_status.setBackgroundResource(R.drawable.rectangle_white30_hollow_nofillet);
            } else {
                // Restores the checkbox from the bean, since the view may have been checked for
                // another item.
                if (item.isChecked) {
                    cb_time.setChecked(true);
                } else {
                    cb_time.setChecked(false);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isChecked) {
                            if (carddeltype.equals("0") || carddeltype.equals("4") || carddeltype.equals("6")) {
                                // Deselect removes every equal string from the shared list and
                                // then from time1, so no duplicate of the slot is left in either.
                                iteratorDelete(SimTimeUtils.getTime().iterator(), item.date + item.time);
                                iteratorDelete(time1.iterator(), item.date + item.time);
                                EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                            } else if (carddeltype.equals("1")) {
                                for (TimeBean3 items : list) {
                                    items.isChecked = false;
                                }
                                time1.clear();
                                EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                            }
                            cb_time.setChecked(false);
                            item.isChecked = false;
                            // A full rebind, so every row redraws from its own bean flag.
                            notifyDataSetChanged();
                        } else {
                            if (carddeltype.equals("0") || carddeltype.equals("4") || carddeltype.equals("6")) {//多次卡单双板
                                // The cap counts the shared static list, so picks made through any
                                // other adapter using that list count too; once it is reached,
                                // only the toast appears and nothing is added.
                                if (SimTimeUtils.getTime().size() == SimulationSelTimeFragment.maxsize) {//已达到最大可选次数
                                    PromptManager.showToast(mContext, "最多可选" + SimulationSelTimeFragment.maxsize + "次");
                                    return;
                                }
                                // Added to the shared list first and then to time1; the deselect
                                // path removes from both in the same order, which keeps the two
                                // lists in step.
                                SimTimeUtils.getTime().add(item.date + item.time);
                                time1.add(item.date + item.time);
                                EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                            } else if (carddeltype.equals("1")) {//次卡
                                for (TimeBean3 items : list) {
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
        } else if (carddeltype.equals("1")) { //次卡走这里
            // Weekday-only cards: a row is blocked if its date is a weekend or appears in
            // cannottimeyear.
            if (cardtype.equals("平日")) {
                try {
                    //如果这天是周末或是不可约的日期则不可选
                    if (cannottimeyear.contains(item.date) || CalendarUtil.isWeekend(item.date)) {
                        cb_time.setEnabled(false);
                        tv_time.setEnabled(false);
                        tv_status.setEnabled(false);
                        tv_status.setText("不可约");
                        System.out.println(item.date + "不可约");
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
                                // Under code "1", this branch clears every bean rather than only
                                // this one, so at most one row can stay checked.
                                if (item.isChecked) {
                                    if (carddeltype.equals("0")) {
                                        iteratorDelete(SimTimeUtils.getTime().iterator(), item.date + item.time);
                                        iteratorDelete(time1.iterator(), item.date + item.time);
                                        EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                                    } else if (carddeltype.equals("1")) {
                                        for (TimeBean3 items : list) {
                                            items.isChecked = false;
                                        }
                                        // Deselecting in single mode empties time1 entirely, so
                                        // the posted event reports size 0.
                                        time1.clear();
                                        EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                                    }
                                    cb_time.setChecked(false);
                                    item.isChecked = false;
                                    notifyDataSetChanged();
                                } else {
                                    if (carddeltype.equals("0")) {//多次卡单双板
                                        if (SimTimeUtils.getTime().size() == 20) {
                                            System.out.println("最多20");
                                            return;
                                        }
                                        SimTimeUtils.getTime().add(item.date + item.time);
                                        time1.add(item.date + item.time);
                                        EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                                    } else if (carddeltype.equals("1")) {//次卡
                                        // Single selection: all beans are cleared before the new
                                        // pick is set. For example, picking slot B while A is
                                        // checked leaves time1 as [B] and, after the rebind, only
                                        // B checked.
                                        for (TimeBean3 items : list) {
                                            items.isChecked = false;
                                        }
                                        time1.clear();
                                        time1.add(item.date + item.time);
                                        EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                                    }
                                    // The bean flag is set after the list-wide clear, so this row
                                    // ends up as the single checked one.
                                    cb_time.setChecked(true);
                                    item.isChecked = true;
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    }
                } catch (ParseException e) {
                    // If the date cannot be parsed, this bind sets neither the blocked state nor a
                    // click handler for the row.
                    e.printStackTrace();
                }
            } else {
                // Other card types block only dates listed in cannottimeyear; weekends stay
                // bookable.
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
                            // Same toggle rules as the weekday branch: under code "1", deselecting
                            // clears time1 and selecting replaces its single entry.
                            if (item.isChecked) {
                                if (carddeltype.equals("0")) {
                                    iteratorDelete(SimTimeUtils.getTime().iterator(), item.date + item.time);
                                    iteratorDelete(time1.iterator(), item.date + item.time);
                                    EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                                } else if (carddeltype.equals("1")) {
                                    for (TimeBean3 items : list) {
                                        items.isChecked = false;
                                    }
                                    time1.clear();
                                    EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                                }
                                cb_time.setChecked(false);
                                item.isChecked = false;
                                notifyDataSetChanged();
                            } else {
                                if (carddeltype.equals("0")) {//多次卡单双板
                                    if (SimTimeUtils.getTime().size() == 20) {
                                        System.out.println("最多20");
                                        return;
                                    }
                                    SimTimeUtils.getTime().add(item.date + item.time);
                                    time1.add(item.date + item.time);
                                    EventBus.getDefault().post(new SimTimeEvent(pos, time1.size(), time1));
                                } else if (carddeltype.equals("1")) {//次卡
                                    // Clearing every bean before checking this one keeps time1 and
                                    // the visible checks at one entry after notifyDataSetChanged.
                                    for (TimeBean3 items : list) {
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

    @Override
    protected void convert(BaseViewHolder helper, TimeBean3 item) {
        // Sets the slot text; onBindViewHolder sets the same text again after super returns.
        helper.setText(R.id.tv_time, item.time);
    }

    //迭代器的remove()操作删除元素
    private void iteratorDelete(Iterator<String> it, String deleteObject) {
        while (it.hasNext()) {
            //Iterator接口的remove()方法会在删除当前迭代对象后，同时删除原集合对象中的相应元素。
            //如果遍历时直接通过集合的remove()删除元素，则会抛出异常
            String element = it.next();
            if (element.equals(deleteObject)) {
                it.remove();
            }
        }
    }
}
