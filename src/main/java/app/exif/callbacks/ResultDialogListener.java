/*
 * Handles the confirm button of three dialogs, chosen by mode: 0 clears the tags on the image
 * details screen, 1 deletes the saved output files listed on the output screen, and any other
 * value opens the output screen. Modes 0 and 1 cast the context, so it must be the activity that
 * mode expects, or the cast throws ClassCastException.
 */
package app.exif.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import app.storage.picker.FieldViews;
import util.AppHelper;
import henry.exif.viewer.editor.ui.ImageDetailsActivity;
import henry.exif.viewer.editor.ui.OutputActivity;

import java.util.ArrayList;

public final class ResultDialogListener implements DialogInterface.OnClickListener {
    /**
     * Selects the action in onClick; 0 and 1 have their own cases and every other value falls to
     * the default case.
     */
    public final int mode;
    public final Context context;

    public ResultDialogListener(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            // Empties each labelled row except ImageWidth and ImageLength. A row's edit text is
            // cleared if it has one, otherwise its suggestion input, otherwise the date or GPS
            // input that matches its label. Rows with a null label keep their text.
            case 0: {
                ImageDetailsActivity activity = (ImageDetailsActivity) context;
                dialog.dismiss();
                for (FieldViews field : activity.detailEntries) {
                    final String fld = field.label;
                    if (fld != null && !fld.equals("ImageWidth") && !fld.equals("ImageLength")) {
                        if (field.editText != null) {
                            field.editText.setText("");
                        } else if (field.suggestions != null) {
                            field.suggestions.setText("");
                        } else {
                            switch (fld) {
                                case "DateTimeOriginal": {
                                    activity.originalDateInput.setText("");
                                    break;
                                }
                                case "DateTimeDigitized": {
                                    activity.digitizedDateInput.setText("");
                                    break;
                                }
                                case "GPSLongitude": {
                                    activity.longitudeInput.setText("");
                                    break;
                                }
                                case "GPSLatitude": {
                                    activity.latitudeInput.setText("");
                                    break;
                                }
                            }
                        }
                    }
                    // changed is false while setupField runs on the row. Afterwards every labelled
                    // row, the two dimension rows included, is marked changed, except the four
                    // date and GPS rows, which stay false. Rows with no label also stay false.
                    field.changed = false;
                    activity.setupField(field);
                    if (fld != null) {
                        if (fld.equals("DateTimeDigitized") || fld.equals("DateTimeOriginal") || fld.equals("GPSLongitude") || fld.equals("GPSLatitude")) {
                            field.changed = false;
                        } else {
                            field.changed = true;
                        }
                    }
                }
                // Both activity flags are set even when no row held any text.
                activity.hasTextChanges = true;
                activity.imageChanged = true;
                break;
            }
            case 1: {
                OutputActivity activity = (OutputActivity) context;
                dialog.dismiss();
                // Saved files are kept in preferences under the keys "1" to total; with a count of
                // 3 the loop reads "1", "2" and "3". A count of zero skips the loop.
                int total = AppHelper.getSavedCount(activity);
                if (total != 0) {
                    for (int i = 0; i < total; i++) {
                        final String ID = String.valueOf(i + 1);
                        final String fileName = AppHelper.getPref(activity, ID);
                        if (fileName != null) {
                            final Uri uri = Uri.parse(fileName);
                            DocumentFile documentFile = DocumentFile.fromSingleUri(activity, uri);
                            // Only a successful delete clears the key and removes the name from
                            // files; a missing file or a failed delete leaves both in place.
                            if (documentFile != null && documentFile.exists() && documentFile.delete()) {
                                AppHelper.savePreference(activity, ID, null);
                                activity.files.remove(fileName);
                                activity.adapter.notifyDataSetChanged();
                            }
                        }
                        // After the last index, files is replaced by a new empty list, whatever
                        // the deletes did.
                        if (i == total - 1) {
                            activity.files = new ArrayList<>();
                        }
                    }
                }
                break;
            }
            default: {
                // Any other mode opens the output screen from the given context and then dismisses
                // the dialog.
                Intent intent = new Intent(context, OutputActivity.class);
                context.startActivity(intent);
                dialog.dismiss();
                break;
            }
        }
    }
}
