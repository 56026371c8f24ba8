/*
 * Shows a list of TimeBean5 time slots in a RecyclerView and lets the user pick slots to book.
 * Each bind resets the row, and then carddeltype picks the mode. For "0", "4" or "6", rows are
 * blocked by a date+time prefix list, and several slots can be picked up to
 * SimulationSelTimeFragment.maxsize. For "1", rows are blocked by date (and also by weekend when
 * cardtype is "平日"), and picking one slot clears every other. Each pick or unpick updates the
 * TimeBean5.isChecked flags, the adapter's own time1 list and, in multi-pick mode, the list from
 * SimTimeUtils.getTime(), then posts a SimTimeEvent on the default EventBus and redraws all rows.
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
 * The mode fields and blocking lists are set only in the constructor and are read again on every
 * bind and click.
 */
public class SimTimeRecycleAdapter5  extends BaseQuickAdapter<TimeBean5, BaseViewHolder> {


    /**
     * Holds the date+time strings picked through this adapter. The same list object is passed,
     * with its size, in every SimTimeEvent posted here.
     */
    private List<String> time1=new ArrayList<>();
    /**
     * Passed unchanged as the first argument of every SimTimeEvent this adapter posts.
     */
    int pos;
    /**
     * Compared with equals on every bind, so it must be non-null. Values other than "0", "4", "6"
     * and "1" match no branch, and those rows get only their label, with no status and no click
     * listener.
     */
    String carddeltype;
    /**
     * Read only in mode "1". Only the value "平日" adds the weekend check.
     */
    String cardtype;
    /**
     * Keeps the same reference that is passed to the superclass. The single-pick listeners walk it
     * to clear every isChecked flag.
     */
    List<TimeBean5> list;

    /**
     * Checked against the first 15 characters of date+time, in modes "0", "4" and "6" only.
     */
    private List<String> cannottimeyeartime;
    /**
     * Checked against item.date alone, in mode "1" only, so it blocks every slot on that date.
     */
    private List<String> cannottimeyear;

    public SimTimeRecycleAdapter5(List<TimeBean5> data,String carddeltype,String cardtype,int pos,List<String> cannottimeyeartime,List<String> cannottimeyear) {
        super(R.layout.recycle_simulation_time, data);
        this.list=data;
        this.carddeltype=carddeltype;
        this.cardtype=cardtype;
        this.pos=pos;
        this.cannottimeyeartime=cannottimeyeartime;
        this.cannottimeyear=cannottimeyear;
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeBean5 item) {
        // onBindViewHolder calls the superclass first, which reaches this method, and then sets
        // the same label again from list together with all selection state.
        helper.setText(R.id.tv_time,item.time);
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Called first so that every view change made below overrides what the superclass bound.
        super.onBindViewHolder(holder, position);

        CheckBox cb_time = holder.getView(R.id.cb_time);//勾选框
        TextView tv_time = holder.getView(R.id.tv_time);//xx节课
        TextView tv_status = holder.getView(R.id.tv_status);//约满  不可约  可约
        // Runs before any branch sets the enabled state, checkbox or listener, so that each branch
        // starts from the same row state.
        SimTimeUtils.resetRow(holder.itemView, cb_time, tv_time, tv_status);

        // The listeners capture this item and read its isChecked at click time, not at bind time.
        TimeBean5 item=list.get(position);
        tv_time.setText(item.time);

        String s1=item.date+item.time;
        if (carddeltype.equals("0") || carddeltype.equals("4") || carddeltype.equals("6")){//1对1  或者 4人课
               // substring(0,15) needs s1 to be at least 15 characters long, or it throws
               // StringIndexOutOfBoundsException. Only that prefix is looked up, so any characters
               // after it do not affect blocking.
               if(cannottimeyeartime.contains(s1.substring(0,15))){
                   // A disabled row gets no click listener in this branch.
                   cb_time.setEnabled(false);
                   tv_time.setEnabled(false);
                   tv_status.setEnabled(false);
                   tv_status.setText("不可约");
                   tv_status.setBackgroundResource(R.drawable.rectangle_white30_hollow_nofillet);

               }else {
                   // Holders are reused, so the checkbox is set from the item's flag on every
                   // bind.
                   if (item.isChecked) {
                       cb_time.setChecked(true);

                   } else {
                       cb_time.setChecked(false);//ischeck=false,不勾选
                   }
                   //点击选择
                   holder.itemView.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           // The item's flag, not the checkbox, decides whether this click unpicks
                           // or picks.
                           if (item.isChecked){
                               if (carddeltype.equals("0") || carddeltype.equals("4") || carddeltype.equals("6")){////1对1  或者 4人课
                                   // iteratorDelete removes every equal entry, so duplicate copies
                                   // of this slot leave the SimTimeUtils.getTime() list too.
                                   iteratorDelete(SimTimeUtils.getTime().iterator(),item.date+item.time);//优先删掉selsimulation中的
                                   iteratorDelete(time1.iterator(),item.date+item.time);//删除后将该item下的ischeck=false,更换图片
                                   // Posted after both removals, so the size sent is the new
                                   // count. For example, it drops from 3 to 2.
                                   EventBus.getDefault().post(new SimTimeEvent(pos,time1.size(),time1));

                               }else if (carddeltype.equals("1")) {//团课
                                   for (TimeBean5 items:list){//点击全部赋值为false;
                                       items.isChecked=false;
                               }

                                   time1.clear();//清空数据
                                   EventBus.getDefault().post(new SimTimeEvent(pos,time1.size(),time1));

                               }

                               cb_time.setChecked(false);//当前点击要用到
                               item.isChecked=false;//因为之前可能已经点击
                               // Rebinds every row, so each checkbox is redrawn from the flags
                               // that were just changed.
                               notifyDataSetChanged();

                           }else{
                               if (carddeltype.equals("0") || carddeltype.equals("4") || carddeltype.equals("6") ){////1对1  或者 4人课
                                   //判断选择上限
                                   if (SimTimeUtils.getTime().size()==SimulationSelTimeFragment.maxsize){
                                       PromptManager.showToast(mContext,"最多可选"+SimulationSelTimeFragment.maxsize+"次");
                                       return;
                                   }

                                   // The slot goes into both lists, so a later unpick has to
                                   // remove it from both.
                                   SimTimeUtils.getTime().add(item.date+item.time);
                                   time1.add(item.date+item.time);//同时被点击后time1保存数据

                                   EventBus.getDefault().post(new SimTimeEvent(pos,time1.size(),time1));
                               }else if(carddeltype.equals("1")){

                                   // Single pick: every flag is cleared before this item is
                                   // marked, so at most one item in list stays checked.
                                   for (TimeBean5 items:list){
                                       items.isChecked=false;
                                   }
                                   time1.clear();
                                   // Example: picking A and then B sends [A] and then [B]. The
                                   // loop reset A's flag, and the redraw unchecks A's row.
                                   time1.add(item.date+item.time);//先清空后添加
                                   EventBus.getDefault().post(new SimTimeEvent(pos,time1.size(),time1));

                               }

                               cb_time.setChecked(true);
                               item.isChecked=true;
                               notifyDataSetChanged();
                           }

                       }
                   });
               }

        }else if (carddeltype.equals("1")){//团课

            // Only for cardtype "平日" are weekend dates blocked as well as the dates in
            // cannottimeyear.
            if (cardtype.equals("平日")) {
                try {
                    // The lookup is by date alone, so a single entry blocks every slot on that
                    // date.
                    if (cannottimeyear.contains(item.date)) {
                        cb_time.setEnabled(false);
                        tv_time.setEnabled(false);
                        tv_status.setEnabled(false);
                        tv_status.setText("不可约");
                        System.out.println(item.date+"不可约");
                        tv_status.setBackgroundResource(R.drawable.rectangle_white30_hollow_nofillet);

                    } else if(CalendarUtil.isWeekend(item.date)){
                        cb_time.setEnabled(false);
                        tv_time.setEnabled(false);
                        tv_status.setEnabled(false);
                        tv_status.setText("不可约");
                        System.out.println(item.date+"不可约");
                        tv_status.setBackgroundResource(R.drawable.rectangle_white30_hollow_nofillet);

                    }else{ if (item.isChecked){
                        cb_time.setChecked(true);

                    }else{
                        cb_time.setChecked(false);//ischeck=false,不勾选
                    }
                        //点击选择
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item.isChecked){
                                    if (carddeltype.equals("0")){//1对1
                                        iteratorDelete(SimTimeUtils.getTime().iterator(),item.date+item.time);//优先删掉selsimulation中的
                                        iteratorDelete(time1.iterator(),item.date+item.time);//删除后将该item下的ischeck=false,更换图片
                                        EventBus.getDefault().post(new SimTimeEvent(pos,time1.size(),time1));

                                    }else if (carddeltype.equals("1")) {//团课

                                        // The same single-pick clearing as when picking: all flags
                                        // go false and time1 is emptied, so the event carries size
                                        // 0.
                                        for (TimeBean5 items:list){//点击全部赋值为false;
                                            items.isChecked=false;
                                        }

                                        time1.clear();//清空数据
                                        EventBus.getDefault().post(new SimTimeEvent(pos,time1.size(),time1));

                                    }
                                    cb_time.setChecked(false);
                                    item.isChecked=false;
                                    notifyDataSetChanged();

                                }else{

                                    if (carddeltype.equals("0")){//1对1
                                        //判断选择上限
                                        int maxsendnum=20;//选择的课程次数最大值
                                        int selnumber=SimTimeUtils.getTime().size();//已经选择的次数
                                        if (selnumber==maxsendnum){
                                            System.out.println("最多20");
                                            return;
                                        }

                                        SimTimeUtils.getTime().add(item.date+item.time);
                                        time1.add(item.date+item.time);//同时被点击后time1保存数据

                                        EventBus.getDefault().post(new SimTimeEvent(pos,time1.size(),time1));
                                    }else if(carddeltype.equals("1")){

                                        // Clears every other pick before this one is added, so
                                        // time1 holds exactly one entry after this click.
                                        for (TimeBean5 items:list){
                                            items.isChecked=false;
                                        }
                                        time1.clear();
                                        time1.add(item.date+item.time);
                                        EventBus.getDefault().post(new SimTimeEvent(pos,time1.size(),time1));
                                    }

                                    // Sets the checkbox at once. The rebind that follows then
                                    // redraws every other row from its cleared flag.
                                    cb_time.setChecked(true);
                                    item.isChecked=true;
                                    notifyDataSetChanged();
                                }

                            }
                        });

                    }
                } catch (ParseException e) {
                    // If parsing fails, the row keeps its reset state: its checkbox is not set and
                    // no listener is attached.
                    e.printStackTrace();
                }


            }else{//非平日卡

                // On non-weekday cards only cannottimeyear blocks a date. Weekends stay
                // selectable.
                if (cannottimeyear.contains(item.date)){
                    cb_time.setEnabled(false);
                    tv_time.setEnabled(false);
                    tv_status.setEnabled(false);
                    tv_status.setText("不可约");
                    tv_status.setBackgroundResource(R.drawable.rectangle_white30_hollow_nofillet);
                }else { if (item.isChecked){
                    cb_time.setChecked(true);

                }else{
                    cb_time.setChecked(false);//ischeck=false,不勾选
                }
                    //点击选择
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This listener repeats the toggle used for weekday cards. Unpicking
                            // in mode "1" empties time1.
                            if (item.isChecked){
                                if (carddeltype.equals("0")){//1对1
                                    iteratorDelete(SimTimeUtils.getTime().iterator(),item.date+item.time);//优先删掉selsimulation中的
                                    iteratorDelete(time1.iterator(),item.date+item.time);//删除后将该item下的ischeck=false,更换图片
                                    EventBus.getDefault().post(new SimTimeEvent(pos,time1.size(),time1));

                                }else if (carddeltype.equals("1")) {//团课

                                    for (TimeBean5 items:list){//点击全部赋值为false;
                                        items.isChecked=false;
                                    }

                                    time1.clear();//清空数据
                                    EventBus.getDefault().post(new SimTimeEvent(pos,time1.size(),time1));

                                }
                                cb_time.setChecked(false);
                                item.isChecked=false;
                                notifyDataSetChanged();

                            }else{

                                if (carddeltype.equals("0")){//1对1
                                    //判断选择上限
                                    int maxsendnum=20;//选择的课程次数最大值
                                    int selnumber=SimTimeUtils.getTime().size();//已经选择的次数
                                    if (selnumber==maxsendnum){
                                        System.out.println("最多20");
                                        return;
                                    }

                                    SimTimeUtils.getTime().add(item.date+item.time);
                                    time1.add(item.date+item.time);//同时被点击后time1保存数据

                                    EventBus.getDefault().post(new SimTimeEvent(pos,time1.size(),time1));
                                }else if(carddeltype.equals("1")){

                                    // Clears every other flag before marking this item, which
                                    // keeps the selection to a single slot.
                                    for (TimeBean5 items:list){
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
            }
        }

    }

    //删除迭代器中所有等于deleteObject的元素
    private void iteratorDelete( Iterator< String > iterator,String deleteObject ) {
        // Walks the whole iterator and does not stop at the first match. For example,
        // ["a","b","a"] with "a" becomes ["b"].
        while (iterator.hasNext()) {
            String i = iterator.next();
            if (i.equals(deleteObject)) {
                // Removing through the iterator avoids the ConcurrentModificationException that a
                // list remove inside a for-each loop would throw. The iterator must support
                // remove, or it throws UnsupportedOperationException.
                iterator.remove();
            }
        }
    }

}
