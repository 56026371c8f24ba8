/*
 * Binds a RecyclerView list of bookable time slots and turns row taps into selections. Each bind
 * reads the TimeBean6 at the position and marks the slot "不可约" (not bookable) if it appears in the
 * lists passed in. Otherwise it attaches a click listener that flips the bean's isChecked flag.
 * Selections are stored as date+time strings in time1, and modes "0", "4" and "6" also store them
 * in the list from SimTimeUtils.getTime(). After each change a SimTimeEvent carrying pos, the
 * count and time1 is posted on the default EventBus. Modes "0", "4" and "6" allow several slots up
 * to SimulationSelTimeFragment.maxsize, while mode "1" keeps at most one.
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

public class SimTimeRecycleAdapter6 extends BaseQuickAdapter<TimeBean6,BaseViewHolder> {
    /**
     * Passed unchanged into every SimTimeEvent this adapter posts; nothing else here reads it.
     */
    int pos;
    /**
     * The same list handed to super, so isChecked changes made on its beans are what
     * notifyDataSetChanged redraws.
     */
    List<TimeBean6> list;
    /**
     * Selection mode: "0", "4" and "6" allow several slots, "1" allows one, and any other value
     * shows rows with no blocking and no click handling.
     */
    String carddeltype;
    /**
     * Compared against the first 15 characters of date+time, in modes "0", "4" and "6" only.
     */
    private List<String> cannottimeyeartime;
    /**
     * Compared against the whole item.date, in mode "1" only.
     */
    private List<String> cannottimeyear;
    /**
     * Read only in mode "1"; the value "平日" also blocks weekend dates.
     */
    String cardtype;
    /**
     * This adapter's own selections; it is cleared and refilled in place, never replaced.
     */
    private List<String> time1=new ArrayList<>();
    public SimTimeRecycleAdapter6(List<TimeBean6> data, String carddeltype, String cardtype, int pos, List<String> cannottimeyeartime, List<String> cannottimeyear) {
        super(R.layout.recycle_simulation_time, data);
        this.list=data;
        this.carddeltype=carddeltype;
        this.cardtype=cardtype;
        this.pos=pos;
        this.cannottimeyeartime=cannottimeyeartime;
        this.cannottimeyear=cannottimeyear;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // BaseQuickAdapter's bind ends in convert, which is empty here, so all row state is set by
        // the code below.
        super.onBindViewHolder(holder, position);
        final CheckBox cb_time=holder.getView(R.id.cb_time);
        final TextView tv_time=holder.getView(R.id.tv_time);
        final TextView tv_status=holder.getView(R.id.tv_status);
        // Runs before any branch so a recycled holder starts from the reset state; the branches
        // below only set what their own case needs.
        SimTimeUtils.resetRow(holder.itemView, cb_time, tv_time, tv_status);
        final TimeBean6 item=list.get(position);
        tv_time.setText(item.time);
        // Date and time are joined with no separator; the substring below needs at least 15
        // characters or it throws StringIndexOutOfBoundsException.
        String dateTime=item.date+item.time;
        if(carddeltype.equals("0")||carddeltype.equals("4")||carddeltype.equals("6")){
            //所有日期
                if(cannottimeyeartime.contains(dateTime.substring(0,15))){
                    // A blocked row gets no click listener in this bind.
                    cb_time.setEnabled(false);
                    tv_time.setEnabled(false);
                    tv_status.setEnabled(false);
                    tv_status.setText("不可约");
                    tv_status.setBackgroundResource(R.drawable.rectangle_white30_hollow_nofillet);
                }else{
                    // The checkbox follows the bean flag, not the view, because the holder may
                    // last have shown another item.
                    if(item.isChecked){
                        cb_time.setChecked(true);
                    }else{
                        cb_time.setChecked(false);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(item.isChecked){
                                if(carddeltype.equals("0")||carddeltype.equals("4")||carddeltype.equals("6")){
                                    // Every equal entry is removed from both the shared list and
                                    // time1 before the event is posted, so the posted count
                                    // already excludes this slot.
                                    iteratorDelete(SimTimeUtils.getTime().iterator(),item.date+item.time);
                                    iteratorDelete(time1.iterator(),item.date+item.time);
                                    EventBus.getDefault().post(new SimTimeEvent(pos,time1.size(),time1));
                                }else if(carddeltype.equals("1")){
                                    for (TimeBean6 items : list) {
                                        items.isChecked=false;
                                    }
                                    time1.clear();
                                    EventBus.getDefault().post(new SimTimeEvent(pos,time1.size(),time1));
                                }
                                cb_time.setChecked(false);
                                item.isChecked=false;
                                // Rebinds every row so all checkboxes match the bean flags after
                                // the change.
                                notifyDataSetChanged();
                            }else {
                                if(carddeltype.equals("0")||carddeltype.equals("4")||carddeltype.equals("6")){
                                    // The cap is checked against SimTimeUtils.getTime(), not
                                    // time1, and only for equality: with maxsize 5 and 5 entries,
                                    // a tap shows the toast and returns before any list, flag or
                                    // checkbox changes.
                                    if(SimTimeUtils.getTime().size() == SimulationSelTimeFragment.maxsize){
                                        PromptManager.showToast(mContext,"最多可选"+SimulationSelTimeFragment.maxsize+"次");
                                        return;
                                    }
                                    // The same string goes into both lists, so a later unselect
                                    // can find it in each.
                                    SimTimeUtils.getTime().add(item.date+item.time);
                                    time1.add(item.date+item.time);
                                    EventBus.getDefault().post(new SimTimeEvent(pos,time1.size(),time1));
                                }else if(carddeltype.equals("1")){
                                    // Single-select: all flags and time1 are cleared before the
                                    // tapped slot is added. For example, with A checked, tapping B
                                    // leaves A's flag false, time1 = [B] and an event count of 1.
                                    for (TimeBean6 items : list) {
                                        items.isChecked=false;
                                    }
                                    time1.clear();
                                    time1.add(item.date+item.time);
                                    EventBus.getDefault().post(new SimTimeEvent(pos,time1.size(),time1));
                                }
                                cb_time.setChecked(true);
                                item.isChecked=true;
                                notifyDataSetChanged();
                            }
                        }
                    });
 				}
        }else if(carddeltype.equals("1")){
            //平日不可约日期
			if(cardtype.equals("平日")){
				try {
					// CalendarUtil.isWeekend parses item.date and can throw ParseException, which
					// the catch below handles.
					if(cannottimeyear.contains(item.date)||CalendarUtil.isWeekend(item.date)){
						cb_time.setEnabled(false);
                        tv_time.setEnabled(false);
                        tv_status.setEnabled(false);
						tv_status.setText("不可约");
						System.out.println(item.date+"不可约");
						tv_status.setBackgroundResource(R.drawable.rectangle_white30_hollow_nofillet);
					}else{
						if(item.isChecked){
	                        cb_time.setChecked(true);
	                    }else{
	                        cb_time.setChecked(false);
	                    }
						holder.itemView.setOnClickListener(new View.OnClickListener() {
	                        @Override
	                        public void onClick(View v) {
	                            if(item.isChecked){
	                                if(carddeltype.equals("0")){
	                                    iteratorDelete(SimTimeUtils.getTime().iterator(),item.date+item.time);
	                                    iteratorDelete(time1.iterator(),item.date+item.time);
	                                    EventBus.getDefault().post(new SimTimeEvent(pos,time1.size(),time1));
	                                }else if(carddeltype.equals("1")){
	                                    // Unselecting in single-select mode clears every flag and
	                                    // empties time1, so the posted count is 0.
	                                    for (TimeBean6 items : list) {
	                                        items.isChecked=false;
	                                    }
	                                    time1.clear();
	                                    EventBus.getDefault().post(new SimTimeEvent(pos,time1.size(),time1));
	                                }
	                                cb_time.setChecked(false);
	                                item.isChecked=false;
	                                notifyDataSetChanged();
	                            }else {
	                                if(carddeltype.equals("0")){
	                                    if(SimTimeUtils.getTime().size() == 20){
	                                        System.out.println("最多20");
	                                        return;
	                                    }
	                                    SimTimeUtils.getTime().add(item.date+item.time);
	                                    time1.add(item.date+item.time);
	                                    EventBus.getDefault().post(new SimTimeEvent(pos,time1.size(),time1));
	                                }else if(carddeltype.equals("1")){
	                                    // The tapped slot becomes the only selection: every other
	                                    // row's flag is cleared and time1 holds just this
	                                    // date+time.
	                                    for (TimeBean6 items : list) {
	                                        items.isChecked=false;
	                                    }
	                                    time1.clear();
	                                    time1.add(item.date+item.time);
	                                    EventBus.getDefault().post(new SimTimeEvent(pos,time1.size(),time1));
	                                }
	                                cb_time.setChecked(true);
	                                item.isChecked=true;
	                                // Needed so the row that lost its selection redraws with its
	                                // checkbox cleared.
	                                notifyDataSetChanged();
	                            }
	                        }
	                    });
					}
				} catch (ParseException e) {
					// If item.date cannot be parsed, the stack trace is printed and this bind sets
					// neither the status text nor a click listener.
					e.printStackTrace();
				}						
			}else{
				// Cards other than "平日" block only the dates listed in cannottimeyear; weekends
				// stay selectable.
				if(cannottimeyear.contains(item.date)){
					cb_time.setEnabled(false);
            		tv_time.setEnabled(false);
            		tv_status.setEnabled(false);
					tv_status.setText("不可约");
					tv_status.setBackgroundResource(R.drawable.rectangle_white30_hollow_nofillet);
					
				}else{
					if(item.isChecked){
                        cb_time.setChecked(true);
                    }else{
                        cb_time.setChecked(false);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(item.isChecked){
                                if(carddeltype.equals("0")){
                                    iteratorDelete(SimTimeUtils.getTime().iterator(),item.date+item.time);
                                    iteratorDelete(time1.iterator(),item.date+item.time);
                                    EventBus.getDefault().post(new SimTimeEvent(pos,time1.size(),time1));
                                }else if(carddeltype.equals("1")){
                                    for (TimeBean6 items : list) {
                                        items.isChecked=false;
                                    }
                                    time1.clear();
                                    // The event is posted with an empty time1, so its count is 0.
                                    EventBus.getDefault().post(new SimTimeEvent(pos,time1.size(),time1));
                                }
                                cb_time.setChecked(false);
                                item.isChecked=false;
                                notifyDataSetChanged();
                            }else {
                                if(carddeltype.equals("0")){
                                    if(SimTimeUtils.getTime().size() == 20){
                                        System.out.println("最多20");
                                        return;
                                    }
                                    SimTimeUtils.getTime().add(item.date+item.time);
                                    time1.add(item.date+item.time);
                                    EventBus.getDefault().post(new SimTimeEvent(pos,time1.size(),time1));
                                }else if(carddeltype.equals("1")){
                                    for (TimeBean6 items : list) {
                                        items.isChecked=false;
                                    }
                                    time1.clear();
                                    // As in the weekday branch, time1 is rebuilt to hold only the
                                    // tapped slot before the event is posted.
                                    time1.add(item.date+item.time);
                                    EventBus.getDefault().post(new SimTimeEvent(pos,time1.size(),time1));
                                }
                                cb_time.setChecked(true);
                                item.isChecked=true;
                                notifyDataSetChanged();
                            }
                        }
                    });
				}
			}
        }

    }


    @Override
    protected void convert(final BaseViewHolder holder, final TimeBean6 item) {
    }
    /**
     * Walks the whole list and removes every element equal to obj, so duplicate entries all go,
     * not just the first; an empty list or no match leaves it unchanged.
     */
    private void iteratorDelete(Iterator<String> iterator,String obj){
        while(iterator.hasNext()){  //判断是否有下一个
            String str = iterator.next();
            if(str.equals(obj)){
                // Removing through the iterator lets the walk continue; removing from the list
                // inside the loop would throw ConcurrentModificationException on the next call to
                // next().
                iterator.remove();
            }
        }
    }
}
