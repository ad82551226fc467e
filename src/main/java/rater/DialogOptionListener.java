/*
 * Handles a choice in three unrelated dialogs, picked by mode. Every choice closes its dialog
 * first. Mode 0 then applies the chosen language to the whole app, mode 1 stores the rate prompt's
 * opt-out, and any other mode asks the MultiActionHandler to go on with the incoming intent.
 */
package rater;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import app.support.MultiActionHandler;

import java.util.List;

/**
 * Mode 0: a language in the app's own list, applied to the app. Mode 1: the rate prompt's "don't
 * ask again". Mode 2: Cancel in the storage permission dialog, which goes on with the shared image
 * all the same, since a shared URI comes with its own read grant.
 */
public final class DialogOptionListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final Object argument;
    public final int mode;

    /**
     * Mode 0 takes the activity and the LanguageItem list in the order of R.array.languages; mode
     * 2 the MultiActionHandler and a context.
     */
    public DialogOptionListener(Object owner, Object argument, int mode) {
        this.owner = owner;
        this.argument = argument;
        this.mode = mode;
    }

    public DialogOptionListener(AppRater appRater, SharedPreferences.Editor editor) {
        this(appRater, editor, 1);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (mode) {
            case 0: {
                // which is the tapped position, so the LanguageItem list must be in the same order
                // as the dialog's entries, or a different language is applied.
                LanguageItem item = (LanguageItem) ((List) argument).get(which);
                // forLanguageTags takes the item's tag, such as "en".
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(item.code));
                break;
            }
            case 1: {
                SharedPreferences.Editor editor = (SharedPreferences.Editor) argument;
                editor.putBoolean("dontshowagain", true);
                // commit writes to storage at once and blocks until it is done, so the opt-out is
                // saved before the handler returns.
                editor.commit();
                break;
            }
            // Mode 2 and any other mode land here; owner must then be a MultiActionHandler, or the
            // cast throws ClassCastException.
            default:
                ((MultiActionHandler) owner).handleIncomingIntent();
                break;
        }
    }
}
