/*
 * Keeps the app's settings in one private preferences file and wraps a few platform services:
 * screen size, the cache folder, decoding an image from a content URI, the store page and two
 * alert dialogs. Every preference getter and setter goes through prefs, so all keys share that one
 * file. The setters use apply, which writes to disk in the background, but a read in the same
 * process right after a set already sees the new value.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AlertDialog;

import app.exif.callbacks.ResultDialogListener;
import app.files.DismissListener;
import henry.exif.viewer.editor.R;

import java.io.InputStream;

/**
 * The app's preferences, dialogs and screen helpers. Every value lives in the preferences file
 * named after the package, the one MainActivity also uses for its FILE_LIMIT_CALCULATED flag.
 */
public final class AppHelper {

    public static SharedPreferences prefs(Context context) {
        // The file is named after the package, so builds with different package names keep
        // separate settings.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * The largest file, in whole megabytes, that may be opened. 0 until MainActivity stores one.
     */
    public static float getFileSizeLimit(Context context) {
        // With nothing stored this gives 0, and the details screen's add-image check then refuses
        // every file, as EditSaveTest shows.
        return prefs(context).getFloat("FILE_SIZE_LIMIT", 0);
    }

    public static void setFileSizeLimit(Context context, int megabytes) {
        // The int is widened to a float for storage, so 25 is stored as 25.0 and read back as the
        // same value.
        prefs(context).edit().putFloat("FILE_SIZE_LIMIT", megabytes).apply();
    }

    /**
     * A stored string, or null when the key was never written or was written as null.
     */
    public static String getPref(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    /**
     * Stores a string; null removes the key.
     */
    public static void savePreference(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * How many files were saved or exported. Their URIs are stored under the keys "1" to this
     * count.
     */
    public static int getSavedCount(Context context) {
        // This is 0 before anything is saved, so the first saved URI goes under key "1" and the
        // count becomes 1.
        return prefs(context).getInt("SAVED_COUNT", 0);
    }

    public static void setSavedCount(Context context, int count) {
        prefs(context).edit().putInt("SAVED_COUNT", count).apply();
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // These are raw pixels, not density-independent units, and the values follow the display
        // as it is at the time of the call.
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The folder, with a trailing separator, where the PDF for printing is written.
     */
    public static String getStoragePath(Context context) {
        // The cache folder is private to the app and may be cleared by the system when space runs
        // low, so a file written here is only for short use.
        return context.getCacheDir().getPath() + "/";
    }

    /**
     * Decodes an image the platform can read, HEIF included (Android 9 and later), or null.
     */
    public static Bitmap decodeHeif(Context context, String uri) {
        // try-with-resources closes the stream on every path. A URI that cannot be opened throws
        // into the catch and gives null, and decodeStream also returns null for data it cannot
        // read.
        try (InputStream input = context.getContentResolver().openInputStream(Uri.parse(uri))) {
            return BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens this app's page in the store.
     */
    public static void rateApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(context.getString(R.string.rate_us_play_store) + context.getPackageName()));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void showInfoDialog(Context context, String title, String message) {
        // show both builds and displays the dialog. No reference is kept, so it closes only
        // through its button or by the user.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.okay, new DismissListener(0))
                .show();
    }

    /**
     * Tells that a file was written. The button labelled buttonText opens the saved files screen
     * through ResultDialogListener's default mode.
     */
    public static void showSuccessDialog(Context context, String message, String buttonText) {
        // The negative button only closes the dialog, while the positive one leads on to the saved
        // files screen.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(buttonText, new ResultDialogListener(context, 2))
                .setNegativeButton(R.string.okay, new DismissListener(0))
                .show();
    }
}
