/*
 * Holds one calendar DateBean, stored by the constructor in a public field.
 */
package com.alvivo.skiing.event;

import com.othershe.calendarview.DateBean;

/**
 *  选择单个日期，初始化待选日期
 */

public class SeldateSingleEvent {
    public DateBean date  ;
    public SeldateSingleEvent(DateBean date) {
        this.date=date;
    }
}
