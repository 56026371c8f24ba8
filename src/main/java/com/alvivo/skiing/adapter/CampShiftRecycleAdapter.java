/*
 * Shows camp session rows with a date range, a venue name and a count over capacity. The row whose
 * adapter position equals the index given at construction gets the app colour with white text, and
 * every other row gets a white background with plain text. convert fills the text, and the
 * onBindViewHolder override recolours the row right after the base bind. Because every bind sets
 * both the background and the text colours, a recycled row never keeps a stale highlight.
 */
package com.alvivo.skiing.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.bean.CampdetailAgendabean;
import com.alvivo.skiing.utils.DateUtils;

import java.util.List;

public class CampShiftRecycleAdapter extends BaseQuickAdapter<CampdetailAgendabean.Data, BaseViewHolder> {
    /**
     * Index of the highlighted row, and nothing in this class changes it after construction.
     */
    private int pos;
    public CampShiftRecycleAdapter(List<CampdetailAgendabean.Data> data, int position) {
        super(R.layout.recycle_camp_shift_item, data);
        pos = position;
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base bind calls convert, so the text is set first and the colours below are applied
        // after it.
        super.onBindViewHolder(holder, position);
        System.out.println(position);
        //白色
        int white = ContextCompat.getColor(mContext, R.color.white);
        //选中颜色
        int appColor = ContextCompat.getColor(mContext, R.color.appColor);
        //普通文字颜色
        int black = ContextCompat.getColor(mContext, R.color.person_center_item_text_color);

        LinearLayout ll_background = holder.getView(R.id.ll_background);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_region = holder.getView(R.id.tv_region);
        TextView tv_num = holder.getView(R.id.tv_num);

        if (pos == position) {
            ll_background.setBackgroundColor(appColor);
            tv_time.setTextColor(white);
            tv_region.setTextColor(white);
            tv_num.setTextColor(white);
        } else {
            ll_background.setBackgroundColor(white);
            tv_time.setTextColor(black);
            tv_region.setTextColor(black);
            tv_num.setTextColor(black);
        }


    }

    @Override
    protected void convert(BaseViewHolder helper, CampdetailAgendabean.Data item) {
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_region = helper.getView(R.id.tv_region);
        TextView tv_num = helper.getView(R.id.tv_num);

        // Both stamps are formatted as month.day, so a session from 03.05 to 03.10 reads
        // "03.05-03.10期".
        String time = DateUtils.stampToDate(item.stime, "MM.dd") + "-" + DateUtils.stampToDate(item.etime, "MM.dd")+"期";
        tv_time.setText(time);
        tv_region.setText(item.sname);
        // Shows the count over the capacity, for example "3/10".
        tv_num.setText(item.count+"/"+item.gnumber);


    }
}
