/*
 * Clears one field of the image details form when its row's clear icon is tapped. A field with its
 * own text box or suggestion box is emptied, and its own changed flag is set. A field with neither
 * is matched by label to one of the activity's date or GPS inputs; that input is emptied and the
 * activity-wide imageChanged flag is set instead.
 */
package app.exif.callbacks;

import android.view.View;

import app.storage.picker.FieldViews;
import henry.exif.viewer.editor.ui.ImageDetailsActivity;

/**
 * A row's clear icon (mode 2): empties that one field the way "clear all" does and marks it for
 * the next save.
 */
public final class ClearFieldClickListener implements View.OnClickListener {
    public final ImageDetailsActivity activity;
    public final FieldViews field;
    public final int mode;

    public ClearFieldClickListener(ImageDetailsActivity activity, FieldViews field, int mode) {
        this.activity = activity;
        this.field = field;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        FieldViews field = this.field;
        // The checks run in order: a text box wins over a suggestion box, and only a row with
        // neither reaches the label switch.
        if (field.editText != null) {
            field.editText.setText("");
            field.changed = true;
        } else if (field.suggestions != null) {
            field.suggestions.setText("");
            field.changed = true;
        } else {
            // The date and GPS rows hold no view; ExifWriter writes them when imageChanged is set.
            switch (field.label) {
                case "DateTimeOriginal":
                    activity.originalDateInput.setText("");
                    break;
                case "DateTimeDigitized":
                    activity.digitizedDateInput.setText("");
                    break;
                case "GPSLongitude":
                    activity.longitudeInput.setText("");
                    break;
                case "GPSLatitude":
                    activity.latitudeInput.setText("");
                    break;
            }
            activity.imageChanged = true;
        }
    }
}
