/*
 * Opens the saved files screen when the home screen's processed-files card is tapped.
 */
package app.files;

import android.content.Intent;
import android.view.View;

import henry.exif.viewer.editor.ui.MainActivity;
import henry.exif.viewer.editor.ui.OutputActivity;

/**
 * The home screen's processed-files card (mode 2): opens the saved files screen.
 */
public final class SavedFilesClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    public SavedFilesClickListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // The explicit intent names OutputActivity directly, so it always starts that screen of
        // this app.
        activity.startActivity(new Intent(activity, OutputActivity.class));
    }
}
