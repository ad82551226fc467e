/*
 * Sends a tap on the rate prompt's image to DeferredTask type 7, which does the rating; the
 * listener holds the rater, the activity and the preferences editor for that task.
 */
package rater;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import app.support.DeferredTask;

/**
 * Tapping the rate prompt's image rates the app: DeferredTask type 7 opens the store page, stores
 * "dontshowagain" and closes the prompt.
 */
public final class RateClickListener implements View.OnClickListener {
    public final AppRater appRater;
    public final Activity context;
    public final SharedPreferences.Editor editor;

    public RateClickListener(AppRater appRater, Activity context, SharedPreferences.Editor editor) {
        this.appRater = appRater;
        this.context = context;
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        // Called directly, not posted, so the work runs within this click.
        new DeferredTask(view, this, 7).run();
    }
}
