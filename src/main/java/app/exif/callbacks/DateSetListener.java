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

    public final int year, month, day;

    public final ImageDetailsActivity activity;

    public DateSetListener(ImageDetailsActivity activity, TextView dateView, int year, int month, int day) {
        this.activity = activity;
        this.dateView = dateView;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        TextView dateView = this.dateView;
        int currentYear = this.year;
        int currentMonth = this.month;
        int currentDay = this.day;

        ImageDetailsActivity activity = this.activity;

        // The picked date goes to DateTimeSetListener, its zero-based month made one-based as that
        // listener prints it. The year, month and day given at construction are what the dialog
        // is opened with.
        MyTimePickerDialog dialog = new MyTimePickerDialog(activity, new DateTimeSetListener(activity, dateView,
                year, monthOfYear + 1, dayOfMonth), currentYear, currentMonth, currentDay, true);

        dialog.show();

    }

}
