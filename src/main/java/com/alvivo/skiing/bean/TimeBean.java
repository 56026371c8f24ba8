/*
 * Pairs a time string with a date string as an item for a multi-type list adapter, plus an
 * isChecked selection flag.
 */
package com.alvivo.skiing.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TimeBean implements MultiItemEntity {
    public String time;
    public String date;

    @Override
    public int getItemType() {
        // Always returns 1, so every TimeBean maps to the same item view type.
        return 1;
    }

    public TimeBean(String time, String date) {
        this.time = time;
        this.date = date;

    }

    /**
     * A boxed Boolean set to false when the object is created, and the constructor leaves it as
     * is.
     */
    public Boolean isChecked=false;

}
