/*
 * Closes the dialog whose button was clicked, and nothing else. Each action value does the same
 * thing, whether it is 0 to 5 or any other number, since other numbers fall to the default label
 * that shares case 0's code.
 */
package app.files;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

    public final int action;

    public DismissListener(int action) {
        this.action = action;
    }

    @Override

    public final void onClick(DialogInterface dialog, int which) {
        // The switch only picks a branch. All seven labels lead to one dismiss call, so the value
        // given to the constructor never changes the outcome.
        switch (action) {
            default:
            case 0:
                dialog.dismiss();
                break;

            case 1: {
                dialog.dismiss();
            }
                break;

            case 2: {
                dialog.dismiss();
            }
                break;

            case 3: {
                dialog.dismiss();
            }
                break;

            case 4: {
                dialog.dismiss();
            }
                break;
            case 5: {
                dialog.dismiss();
            }
                break;
        }

    }

}
