/*
 * Pairs a calendar DateBean with the boolean flag ischose; the constructor stores both as public
 * fields.
 */
package com.alvivo.skiing.event;

import com.othershe.calendarview.DateBean;

public class SelDateEvent {
    public DateBean date;
    public boolean ischose;
    public SelDateEvent(DateBean date,boolean ischose) {
        this.date=date;
        this.ischose=ischose;
    }
}
