/*
 * Pairs a calendar DateBean with an Android View; the constructor stores both as public fields.
 */
package com.alvivo.skiing.event;

import android.view.View;

import com.othershe.calendarview.DateBean;

public class SelTimeEvent {
    public DateBean date;
    public View view;
    public SelTimeEvent(DateBean date, View view) {
        this.date=date;
        this.view=view;
    }
}
