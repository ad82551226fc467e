/*
 * Loads the image details off the main thread and hands them to the form in one piece. run reads
 * each EXIF attribute and the document's type, name, size and date, and works out a few derived
 * values. It then posts a single ExifDetailsUpdater to the handler, so the form is filled on that
 * handler's thread in one step rather than field by field. Missing tags pass through as null,
 * except the version, which becomes the "unknown" text.
 */
package app.exif.callbacks;

import android.os.Handler;
import android.text.format.Formatter;

import androidx.documentfile.provider.DocumentFile;
import androidx.exifinterface.media.ExifInterface;

import henry.exif.viewer.editor.R;
import henry.exif.viewer.editor.ui.ImageDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads, off the main thread, every tag the details form shows and posts an ExifDetailsUpdater
 * with them to the main thread. Mode 3 is the details screen's load.
 */
public final class ExifReadRunnable implements Runnable {
    public final ImageDetailsActivity activity;
    public final int mode;
    /**
     * Must already hold the parsed image; run only reads from it.
     */
    public final ExifInterface exif;
    public final Handler handler;

    public ExifReadRunnable(ImageDetailsActivity activity, int mode, ExifInterface exif, Handler handler) {
        this.activity = activity;
        this.mode = mode;
        this.exif = exif;
        this.handler = handler;
    }

    @Override
    public final void run() {
        ExifInterface exif = this.exif;
        // GPS is shown in the toDmsString form, which the form, DetailRows and ExifWriter read back.
        double[] latLong = exif.getLatLong();
        // Index 0 of the returned pair is the latitude and index 1 the longitude.
        String latitude = latLong == null ? null : ImageDetailsActivity.toDmsString(latLong[0], false);
        String longitude = latLong == null ? null : ImageDetailsActivity.toDmsString(latLong[1], true);
        // Saving writes ISOSpeed; most cameras only write PhotographicSensitivity.
        String iso = exif.getAttribute(ExifInterface.TAG_ISO_SPEED);
        if (iso == null) {
            iso = exif.getAttribute(ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY);
        }
        // The read-only file rows: format, name, size and last-modified date.
        DocumentFile file = activity.imageFile;
        // DocumentFile.getType is null when the provider reports no type, and the format row then
        // gets null.
        String format = file.getType();
        String name = file.getName();
        // formatFileSize turns the byte count into a short text with a unit, formatted for the
        // device's locale.
        String size = Formatter.formatFileSize(activity, file.length());
        // A new formatter for each run keeps SimpleDateFormat, which is not thread-safe, confined
        // to this worker thread; HH gives a 24-hour clock.
        String modified = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(file.lastModified()));
        String exposureTime = exif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME);
        // The version dropdown shows its text as read, so a missing version shows "unknown" as
        // the other dropdowns do.
        String exifVersion = exif.getAttribute(ExifInterface.TAG_EXIF_VERSION);
        if (exifVersion == null) {
            exifVersion = activity.getString(R.string.unknown);
        }
        // The updater takes its values by position, and all of them are Strings, so a swapped pair
        // still compiles and only shows up as values in the wrong rows; this order must follow
        // ExifDetailsUpdater's constructor.
        handler.post(new ExifDetailsUpdater(activity,
                exif.getAttribute(ExifInterface.TAG_APERTURE_VALUE),
                exif.getAttribute(ExifInterface.TAG_BRIGHTNESS_VALUE),
                exif.getAttribute(ExifInterface.TAG_MAKE),
                exif.getAttribute(ExifInterface.TAG_COLOR_SPACE),
                exif.getAttribute(ExifInterface.TAG_COPYRIGHT),
                exif.getAttribute(ExifInterface.TAG_DATETIME_DIGITIZED),
                exifVersion,
                iso,
                exif.getAttribute(ExifInterface.TAG_EXPOSURE_BIAS_VALUE),
                exif.getAttribute(ExifInterface.TAG_EXPOSURE_PROGRAM),
                exif.getAttribute(ExifInterface.TAG_FLASH),
                exif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH),
                latitude,
                longitude,
                exif.getAttribute(ExifInterface.TAG_ARTIST),
                exif.getAttribute(ExifInterface.TAG_ORIENTATION),
                exif.getAttribute(ExifInterface.TAG_LENS_MAKE),
                exif.getAttribute(ExifInterface.TAG_LENS_MODEL),
                exif.getAttribute(ExifInterface.TAG_RESOLUTION_UNIT),
                exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL),
                exif.getAttribute(ExifInterface.TAG_MODEL),
                exif.getAttribute(ExifInterface.TAG_METERING_MODE),
                exif.getAttribute(ExifInterface.TAG_SCENE_CAPTURE_TYPE),
                exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH),
                exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH),
                format,
                name,
                size,
                modified,
                exif.getAttribute(ExifInterface.TAG_Y_RESOLUTION),
                exif.getAttribute(ExifInterface.TAG_X_RESOLUTION),
                exif.getAttribute(ExifInterface.TAG_Y_CB_CR_POSITIONING),
                exposureTime,
                exif.getAttribute(ExifInterface.TAG_SCENE_TYPE),
                exif.getAttribute(ExifInterface.TAG_SENSING_METHOD),
                exif.getAttribute(ExifInterface.TAG_WHITE_BALANCE),
                exif.getAttribute(ExifInterface.TAG_SOFTWARE),
                exif.getAttribute(ExifInterface.TAG_SENSITIVITY_TYPE),
                exif.getAttribute(ExifInterface.TAG_CONTRAST),
                exif.getAttribute(ExifInterface.TAG_SATURATION),
                exif.getAttribute(ExifInterface.TAG_SHARPNESS),
                exif.getAttribute(ExifInterface.TAG_GAIN_CONTROL),
                exif.getAttribute(ExifInterface.TAG_EXPOSURE_MODE),
                exposureTime));
    }
}
