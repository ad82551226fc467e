package app.exif.callbacks;

import android.widget.TextView;

import com.ikovac.timepickerwithseconds.view.MyTimePickerDialog;
import com.ikovac.timepickerwithseconds.view.TimePicker;

import henry.exif.viewer.editor.ui.ImageDetailsActivity;

import java.util.Locale;

/**
 * Turns a picked date and time into a tag string and writes it to timeText.
 */
public final class DateTimeSetListener implements MyTimePickerDialog.OnTimeSetListener {
    public final ImageDetailsActivity activity;
    public final TextView timeText;
    public final int year, month, day;

    public DateTimeSetListener(ImageDetailsActivity activity, TextView timeText, int year, int month, int day) {
        this.activity = activity;
        this.timeText = timeText;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute, int seconds) {
        // The image is flagged as changed as soon as a time is picked, even if it equals the old
        // one.
        activity.imageChanged = true;
        // Format is year:MM:dd HH:mm:ss with colons in the date. Month is printed as given, so the
        // caller must pass it 1-based. For example, 2012, 3, 7 and 9:05:00 give "2012:03:07
        // 09:05:00". Year is not padded. Digits are ASCII whatever the locale, as EXIF needs.
        String output = year + ":" + String.format(Locale.ROOT, "%02d", month)
                + ":" + String.format(Locale.ROOT, "%02d", day) + " "
                + String.format(Locale.ROOT, "%02d", hourOfDay) + ":"
                + String.format(Locale.ROOT, "%02d", minute) + ":"
                + String.format(Locale.ROOT, "%02d", seconds);
        //2012:12:12 12:13:14
        timeText.setText(output);
    }
}
