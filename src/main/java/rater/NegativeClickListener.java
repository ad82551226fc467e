/*
 * Closes the dialog whose negative button was tapped; the rate prompt and the source dialog share
 * this listener, and it behaves the same for both.
 */
package rater;

import android.content.DialogInterface;

/**
 * The negative button of the rate prompt (mode 0, "no thanks": asked again on a later launch) and
 * of the storage picker's source dialog (mode 1, cancel). Both only close the dialog.
 */
public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int mode;

    public NegativeClickListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
