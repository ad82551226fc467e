/*
 * Answers a positive choice in two dialogs, picked by mode, after closing the dialog. Mode 0 rates
 * the app through AppHelper and stores the same "dontshowagain" flag that DialogOptionListener's
 * mode 1 sets. Any other mode calls StoragePicker.launchPicker with the tapped position and the
 * stored picker mode and MIME type.
 */
package rater;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.storage.picker.PickerMode;
import app.storage.picker.StoragePicker;
import util.AppHelper;

/**
 * Mode 0 is the rate prompt's rate button: it opens the store page and never asks again. Mode 1 is
 * an entry of the storage picker's source dialog: it launches the system picker for that entry.
 */
public final class RatePositiveListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int mode;
    public final Object first;
    public final Object second;

    /**
     * Mode 0 takes the AppRater, the activity and the "apprater" preferences editor; mode 1 the
     * StoragePicker, the PickerMode and the MIME type.
     */
    public RatePositiveListener(Object owner, int mode, Object first, Object second) {
        this.owner = owner;
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (mode) {
            case 0: {
                // For mode 0, first must be a Context, matching the order the constructor takes.
                AppHelper.rateApp((Context) first);
                SharedPreferences.Editor editor = (SharedPreferences.Editor) second;
                editor.putBoolean("dontshowagain", true);
                // commit saves the flag synchronously, before the handler returns.
                editor.commit();
                break;
            }
            default:
                ((StoragePicker) owner).launchPicker(which, (PickerMode) first, (String) second, true);
                break;
        }
    }
}
