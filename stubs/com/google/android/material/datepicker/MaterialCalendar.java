// Replaces com.google.android.material.datepicker's calendar: it shows either the day grid or
// the year list; calendarSelector is which (1 days, 2 years).
package com.google.android.material.datepicker;

import android.view.View;

public final class MaterialCalendar {
    public final View dayFrame;
    public final View yearFrame;
    public int calendarSelector;

    public MaterialCalendar(View dayFrame, View yearFrame) {
        this.dayFrame = dayFrame;
        this.yearFrame = yearFrame;
        setSelector(1);
    }

    public void setSelector(int selector) {
        calendarSelector = selector;
        yearFrame.setVisibility(selector == 2 ? View.VISIBLE : View.GONE);
        dayFrame.setVisibility(selector == 2 ? View.GONE : View.VISIBLE);
    }
}
