/*
 * Slot row for SimTimeRecycleAdapter7: time and date strings plus a boxed isChecked, starting
 * false, that the adapter toggles; type 1.
 */
package com.alvivo.skiing.Simtime;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TimeBean7 implements MultiItemEntity{
    public String time;
    public String date;
    public Boolean isChecked=false;
    public TimeBean7(String time, String date) {
        this.time = time;
        this.date = date;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
