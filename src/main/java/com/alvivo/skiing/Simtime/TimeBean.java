/*
 * Holds one slot given by a start time, an end time and a date, plus an isChecked flag starting
 * false; getItemType returns the fixed type 1.
 */
package com.alvivo.skiing.Simtime;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TimeBean implements MultiItemEntity{
    public String starttime;
    public String endtime;
    public String date;
    public Boolean isChecked=false;
    public TimeBean(String starttime, String endtime, String date) {
        this.starttime = starttime;
        this.endtime = endtime;
        this.date = date;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
