package app.exif.callbacks;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ikovac.timepickerwithseconds.view.MyTimePickerDialog;

import henry.exif.viewer.editor.ui.ImageDetailsActivity;

/**
 * Once a date is chosen, opens a time picker with seconds, and DateTimeSetListener combines both.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    public final TextView dateView;

    public final int hour, minute, second;

    public final ImageDetailsActivity activity;

    public DateSetListener(ImageDetailsActivity activity, TextView dateView, int hour, int minute, int second) {
        this.activity = activity;
        this.dateView = dateView;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // The picked date goes to DateTimeSetListener, its zero-based month made one-based as that
        // listener prints it. The hour, minute and second given at construction are what the
        // dialog is opened with.
        MyTimePickerDialog dialog = new MyTimePickerDialog(activity, new DateTimeSetListener(activity, dateView,
                year, monthOfYear + 1, dayOfMonth), hour, minute, second, true);

        dialog.show();

    }

}
