/*
 * Shows the next seven days as expandable date rows, with their time slots as child rows, and
 * records which slots the user ticks. A tap on a time row adds or removes a date-plus-time string
 * in the list for its day (time1 to time7). The day is found by comparing the row's date with day1
 * to day7, which are fixed at construction. Each tap calls notifyDataSetChanged, and the rebind
 * recomputes every date row's marker flag from whether its day list is empty. getTime gathers the
 * stored entries in day order for the caller.
 */
package com.alvivo.skiing.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.DateBean;
import com.alvivo.skiing.bean.TimeBean;
import com.alvivo.skiing.utils.DateListUtils;

import java.util.ArrayList;
import java.util.List;

public class SimulationRecycleAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * View types passed to addItemType: 0 for DateBean rows and 1 for TimeBean rows. convert casts
     * by this type, so every entity's item type must match its class.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * time receives the merged result of getTime; time1 to time7 hold the ticked entries for day1
     * to day7 respectively.
     */
    private List<String> time = new ArrayList<>();
    private List<String> time1 = new ArrayList<>();
    private List<String> time2 = new ArrayList<>();
    private List<String> time3 = new ArrayList<>();
    private List<String> time4 = new ArrayList<>();
    private List<String> time5 = new ArrayList<>();
    private List<String> time6 = new ArrayList<>();
    private List<String> time7 = new ArrayList<>();
    private List<String> Showdatelist;

    List<MultiItemEntity> data;

    private String cardtype;
    private String cardDeltype;
    /**
     * Date strings for the seven days, fixed when the adapter is built; rows whose date matches
     * none of them are neither flagged nor recorded.
     */
    private final String day1;
    private final String day2;
    private final String day3;
    private final String day4;
    private final String day5;
    private final String day6;
    private final String day7;


    public SimulationRecycleAdapter(List<MultiItemEntity> data,String cardtype,String cardDelType) {
        super(data);

        this.data=data;
        this.cardtype=cardtype;
        this.cardDeltype=cardDelType;

        addItemType(TYPE_LEVEL_0, R.layout.recycle_simulation_date);
        addItemType(TYPE_LEVEL_1, R.layout.recycle_simulation_time);

        // The helper's list must hold at least seven entries, or get throws
        // IndexOutOfBoundsException and the adapter cannot be built.
        Showdatelist= DateListUtils.getShowdateofSevenDyaLater();
        day1=Showdatelist.get(0);
        day2=Showdatelist.get(1);
        day3=Showdatelist.get(2);
        day4=Showdatelist.get(3);
        day5=Showdatelist.get(4);
        day6=Showdatelist.get(5);
        day7=Showdatelist.get(6);

    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        super.onBindViewHolder(holder, position);
        // Prints each bound position to standard output after the library binding has run convert.
        System.out.println(position);


    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {

        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0: {
                final DateBean dateItem = (DateBean) item;


                //初始化
                ImageView img_shan = holder.getView(R.id.img_shan);
                if (dateItem.ishaveCheck())
                {
                    img_shan.setVisibility(View.VISIBLE);
                } else {
                    img_shan.setVisibility(View.GONE);
                }

                // The flag is true exactly when the matching day's list is not empty; for example,
                // after one day3 slot is ticked, time3 has size 1 and the day3 row is flagged on
                // its next bind.
                if (dateItem.date.equals(day1))
                {
                    if (time1.size()==0){
                        dateItem.setIshaveCheck(false);

                    }else {
                        dateItem.setIshaveCheck(true);
                    }
                }else if (dateItem.date.equals(day2))
                {
                    if (time2.size()==0){
                        dateItem.setIshaveCheck(false);

                    }else {
                        dateItem.setIshaveCheck(true);
                    }
                }else if (dateItem.date.equals(day3))
                {
                    if (time3.size()==0){
                        dateItem.setIshaveCheck(false);

                    }else {
                        dateItem.setIshaveCheck(true);
                    }
                }else if (dateItem.date.equals(day4))
                {
                    if (time4.size()==0){
                        dateItem.setIshaveCheck(false);

                    }else {
                        dateItem.setIshaveCheck(true);
                    }
                }else if (dateItem.date.equals(day5))
                {
                    if (time5.size()==0){
                        dateItem.setIshaveCheck(false);

                    }else {
                        dateItem.setIshaveCheck(true);
                    }
                }else if (dateItem.date.equals(day6))
                {
                    if (time6.size()==0){
                        dateItem.setIshaveCheck(false);

                    }else {
                        dateItem.setIshaveCheck(true);
                    }
                }else if (dateItem.date.equals(day7))
                {
                    if (time7.size()==0){
                        dateItem.setIshaveCheck(false);

                    }else {
                        dateItem.setIshaveCheck(true);
                    }
                }



                // The arrow follows the expanded state: arrow_b when open, arrow_r when closed.
                holder.setText(R.id.tv_date, dateItem.date)
                        .setImageResource(R.id.img_arrow,
                                dateItem.isExpanded()
                                        ? R.drawable.arrow_b : R.drawable.arrow_r);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position is read at tap time because expanding or collapsing rows
                        // above can shift this row away from where it was bound.
                        int pos = holder.getAdapterPosition();
                        if (dateItem.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }

                    }
                });
                break;

            }
            case TYPE_LEVEL_1: {
                final TimeBean timeItem = (TimeBean) item;
                    holder.setText(R.id.tv_time, timeItem.time);
                    final CheckBox cb_time = holder.getView(R.id.cb_time);

                    // The checkbox is set from the model flag on every bind, so a recycled view
                    // shows this slot's own state.
                    if (timeItem.isChecked) {
                        cb_time.setChecked(true);
                    } else {
                        cb_time.setChecked(false);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Unchecking drops the entry matching this row's date and time from
                            // that day's list, if it is stored there.
                            if (cb_time.isChecked()) {

                                if (timeItem.date.equals(day1)) {
                                    time1.remove(timeItem.date+timeItem.time);

                                } else if (timeItem.date.equals(day2)) {
                                    time2.remove(timeItem.date+timeItem.time);

                                } else if (timeItem.date.equals(day3)) {
                                    time3.remove(timeItem.date+timeItem.time);
                                } else if (timeItem.date.equals(day4)) {
                                    time4.remove(timeItem.date+timeItem.time);

                                } else if (timeItem.date.equals(day5)) {
                                    time5.remove(timeItem.date+timeItem.time);


                                } else if (timeItem.date.equals(day6)) {
                                    time6.remove(timeItem.date+timeItem.time);
                                } else if (timeItem.date.equals(day7)) {
                                    time7.remove(timeItem.date+timeItem.time);
                                }
                                cb_time.setChecked(false);
                                timeItem.isChecked = false;

                            } else {


                                if (timeItem.date.equals(day1)) {

                                    // Only day1 looks at cardDeltype. With "1" the list is cleared
                                    // first so it holds just the latest slot, and with "0" the
                                    // slot is appended. With any other value nothing is recorded,
                                    // while the box still turns on. Days 2 to 7 always append.
                                    if (cardDeltype.equals("1")) {

                                        time1.clear();
                                        // Entries are the date and time joined with no separator,
                                        // so date "D" and time "T" store "DT"; the removal branch
                                        // builds the same string to match it.
                                        time1.add(timeItem.date+timeItem.time);

                                    }else if (cardDeltype.equals("0"))
                                    {
                                        time1.add(timeItem.date+timeItem.time);
                                    }

                                } else if (timeItem.date.equals(day2)) {

                                    time2.add(timeItem.date+timeItem.time);

                                } else if (timeItem.date.equals(day3)) {
                                    time3.add(timeItem.date+timeItem.time);
                                } else if (timeItem.date.equals(day4)) {
                                    time4.add(timeItem.date+timeItem.time);


                                } else if (timeItem.date.equals(day5)) {
                                    time5.add(timeItem.date+timeItem.time);


                                } else if (timeItem.date.equals(day6)) {
                                    time6.add(timeItem.date+timeItem.time);
                                } else if (timeItem.date.equals(day7)) {
                                    time7.add(timeItem.date+timeItem.time);
                                }

                                cb_time.setChecked(true);
                                timeItem.isChecked = true;

                            }
                            // Rebinding all rows refreshes the date-row markers and the checkbox
                            // states from the updated lists and flags.
                            notifyDataSetChanged();
                        }
                    });


                break;
            }
        }


    }

    /**
     * Appends time1 through time7 in that order to the time field and returns that field itself,
     * so day1's entries come first.
     */
    public List<String> getTime() {
        time.addAll(time1);
        time.addAll(time2);
        time.addAll(time3);
        time.addAll(time4);
        time.addAll(time5);
        time.addAll(time6);
        time.addAll(time7);
        return time;
    }
}
