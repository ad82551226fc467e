/*
 * Keeps the rate prompt's settings and dialog together for its listeners.
 */
package rater;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The rate prompt's state: the activity it is shown on, the app title in its message, the launch
 * and day thresholds MainActivity sets, and the dialog once built.
 */
public final class AppRater {
    /**
     * Static, so every AppRater shares it, and the last one constructed sets it.
     */
    public static Activity activity;
    public static String appTitle;
    public int daysUntilPrompt;
    public int launchesUntilPrompt;
    public AlertDialog dialog;

    public AppRater(Activity activity) {
        AppRater.activity = activity;
    }
}
