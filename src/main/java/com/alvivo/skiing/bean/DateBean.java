/*
 * Top-level date row for an expandable multi-type list, holding a date string and a flag, with
 * TimeBean items as its children.
 */
package com.alvivo.skiing.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * desc : 时间
 */

public class DateBean extends AbstractExpandableItem<TimeBean> implements MultiItemEntity {

    public DateBean(String data, boolean ishaveCheck) {
        this.date = data;
        this.ishaveCheck = ishaveCheck;
    }

    public String date;
    /**
     * 是否有时间段可选
     */
    private boolean ishaveCheck;

    public boolean ishaveCheck() {
        return ishaveCheck;
    }

    public void setIshaveCheck(boolean ishaveCheck) {
        this.ishaveCheck = ishaveCheck;
    }

    @Override
    public int getLevel() {
        // Level 0 marks this as the outermost expandable level.
        return 0;
    }


    @Override
    public int getItemType() {
        // Always 0, the key a multi-type adapter uses to choose this row's layout.
        return 0;
    }
}
