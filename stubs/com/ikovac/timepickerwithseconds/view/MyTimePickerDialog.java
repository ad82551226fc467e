// Stands in for timepickerwithseconds' MyTimePickerDialog; hands on to android.app.AlertDialog holding a TimePicker.
package com.ikovac.timepickerwithseconds.view;

import android.app.AlertDialog;
import android.content.Context;

public class MyTimePickerDialog extends AlertDialog {
    public interface OnTimeSetListener {
        void onTimeSet(TimePicker view, int hourOfDay, int minute, int seconds);
    }

    public final TimePicker picker;

    // Always a 24-hour picker; NumberPicker wraps out-of-range start values (25 shows as 1).
    public MyTimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute, int second, boolean is24HourView) {
        super(context);
        picker = new TimePicker(context);
        picker.setTime(hourOfDay, minute, second);
        setView(picker);
        // OK reports the picked time, Cancel only closes; AlertDialog dismisses after either.
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), (d, w) -> {
            if (listener != null) listener.onTimeSet(picker, picker.getCurrentHour(), picker.getCurrentMinute(), picker.getCurrentSeconds());
        });
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (d, w) -> cancel());
    }
}
