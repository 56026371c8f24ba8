/*
 * Lists time strings in the recycle_simulation_time_item layout, each formatted by
 * DateUtils.formatTime with a year-month-day hour:minute pattern written with Chinese date
 * characters.
 */
package com.alvivo.skiing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivo.skiing.R;
import com.alvivo.skiing.utils.DateUtils;

import java.util.List;

public class SimulationTimeRecycleAdapetr extends BaseQuickAdapter<String, BaseViewHolder> {

    public SimulationTimeRecycleAdapetr(List<String> strings) {
        super(R.layout.recycle_simulation_time_item, strings);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_time, DateUtils.formatTime(item,"yyyy年MM月dd日 HH:mm"));
    }
}
