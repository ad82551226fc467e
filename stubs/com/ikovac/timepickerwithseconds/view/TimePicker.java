// Stands in for timepickerwithseconds' TimePicker; hands on to three android.widget.NumberPicker (hour 0-23, minute, second).
package com.ikovac.timepickerwithseconds.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class TimePicker extends LinearLayout {
    // Tests set a value with e.g. picker.hour.setValue(9).
    public final NumberPicker hour, minute, second;

    public TimePicker(Context context) {
        super(context);
        setGravity(android.view.Gravity.CENTER);
        // The hour runs 0 to 23 with no AM/PM control, unlike the library's TimePicker, which
        // offers a 12-hour mode through setIs24HourView.
        hour = add(context, 23);
        minute = add(context, 59);
        second = add(context, 59);
    }

    private NumberPicker add(Context context, int max) {
        NumberPicker p = new NumberPicker(context);
        p.setMinValue(0);
        p.setMaxValue(max);
        p.setFormatter(v -> String.format("%02d", v));
        addView(p);
        return p;
    }

    public void setTime(int h, int m, int s) { hour.setValue(h); minute.setValue(m); second.setValue(s); }

    public int getCurrentHour() { return hour.getValue(); }

    public int getCurrentMinute() { return minute.getValue(); }

    public int getCurrentSeconds() { return second.getValue(); }
}
