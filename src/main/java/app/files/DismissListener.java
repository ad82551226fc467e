package app.files;

import android.content.DialogInterface;

import henry.exif.viewer.editor.ui.ImageDetailsActivity;
import henry.exif.viewer.editor.ui.OutputActivity;

/**
 * Every action value ends with the dialog dismissed, including values this switch does not list.
 */
public final class DismissListener implements DialogInterface.OnClickListener {

    public final int action;

    public DismissListener(int action) {
        this.action = action;
    }

    @Override

    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            // default shares case 0's body, so codes outside 0 to 5 only dismiss.
            default:
            case 0:
                dialog.dismiss();
                break;

            case 1: {
                int STORAGE_FLAGS = ImageDetailsActivity.DEFAULT_FLAGS;
                dialog.dismiss();
            }
                break;

            case 2: {
                int STORAGE_FLAGS = ImageDetailsActivity.DEFAULT_FLAGS;
                dialog.dismiss();
            }
                break;

            case 3: {
                int STORAGE_FLAGS = ImageDetailsActivity.DEFAULT_FLAGS;
                dialog.dismiss();
            }
                break;

            case 4: {
                int STORAGE_FLAGS = OutputActivity.NO_FLAGS;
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
