/*
 * Holds one slot as time and date strings and a selection flag initialised false; its item type is
 * the constant 1.
 */
package com.alvivo.skiing.Simtime;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TimeBean3 implements MultiItemEntity{
    public String time;
    public String date;
    public Boolean isChecked=false;
    public TimeBean3(String time, String date) {
        this.time = time;
        this.date = date;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
