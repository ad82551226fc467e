/*
 * Dispatches the button taps of ImageDetailsActivity by a mode number fixed at construction, one
 * listener per button. Each mode either opens a picker or dialog on the activity (image source,
 * date, map location, export or save folder, clear-all confirmation) or prepares a file and hands
 * the work to the activity's executor or export dialog. Results come back through other callbacks:
 * UriResultCallback for pickers and map results, FileTaskRunnable for the print job, and
 * showExportFolderDialog for CSV and XLSX exports.
 */
package app.exif.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;
import androidx.exifinterface.media.ExifInterface;

import com.shivtechs.maplocationpicker.LocationPickerActivity;

import app.files.DismissListener;
import henry.exif.viewer.editor.R;
import henry.exif.viewer.editor.ui.ImageDetailsActivity;
import options.MapConfig;
import util.AppHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 9 have their own cases, and any other value falls to the
     * clear-all confirmation.
     */
    public final int mode;

    public final ImageDetailsActivity activity;

    public ActionClickListener(ImageDetailsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // Mode 4 is not 0, so UriResultCallback takes its default branch and reopens the
                // activity on the chosen image with no size or existence check.
                activity.addImagePicker.showSourceDialog(new UriResultCallback(activity, 4));
                break;
            case 1:
                // Cases 1 and 2 differ only in the file extension. The folder under the app's
                // private files directory is created on first use, one level deep.
                File exportPath1 = new File(activity.getFilesDir() + "/exif_viewer");
                if (!exportPath1.exists())
                    exportPath1.mkdir();

                // The name is "Exif_" plus the current local time to the second, so two exports
                // started within the same second get the same name.
                String timeStamp1 = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
                activity.showExportFolderDialog(new File(exportPath1, "Exif_" + timeStamp1 + ".csv"));
                break;
            case 2:
                File exportPath = new File(activity.getFilesDir() + "/exif_viewer");

                if (!exportPath.exists())
                    exportPath.mkdir();

                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
                activity.showExportFolderDialog(new File(exportPath, "Exif_" + timeStamp + ".xlsx"));
                break;
            case 3:
                DocumentFile file = activity.imageFile;
                // Printing needs an existing and loaded image: a missing file gets one toast, and
                // an image that failed to load gets another.
                if (file != null && file.exists()) {
                    // ImageTaskRunnable mode 2 prints from this same path and shows these two
                    // views again.
                    String pdfPath = AppHelper.getStoragePath(activity) + "test_pdf.pdf";
                    if (!activity.loadFailed) {
                        // The scroll view is hidden and the progress bar shown while the
                        // background task runs.
                        activity.progressBar.setVisibility(View.VISIBLE);
                        activity.scrollView.setVisibility(View.GONE);

                        activity.executor.submit(new FileTaskRunnable(activity,
                                pdfPath, 12));
                    } else
                        Toast.makeText(activity, R.string.unable_to_print_this_file, Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(activity, activity.getString(R.string.file_does_not_exists), Toast.LENGTH_SHORT).show();
                break;
            case 4:
                // Cases 4 and 5 differ only in which date field the picker fills.
                activity.showDatePicker(activity.digitizedDateInput);
                break;
            case 5:
                activity.showDatePicker(activity.originalDateInput);
                break;
            case 6:
                // The map key is read from resources into the static MapConfig before the picker
                // activity starts.
                MapConfig.apiKey = activity.getResources().getString(R.string.API_KEY);
                Intent intent = new Intent(activity, LocationPickerActivity.class);
                // mapFieldTag records which GPS field opened the map; UriResultCallback's default
                // branch reads it to choose its toast. Case 7 does the same for longitude.
                activity.mapFieldTag = ExifInterface.TAG_GPS_LATITUDE;
                activity.locationPicker.launch(intent);

                break;
            case 7:
                MapConfig.apiKey = activity.getResources().getString(R.string.API_KEY);
                Intent mapIntent = new Intent(activity, LocationPickerActivity.class);
                activity.mapFieldTag = ExifInterface.TAG_GPS_LONGITUDE;
                activity.locationPicker.launch(mapIntent);
                break;
            case 8:
                // OPEN_DOCUMENT_TREE asks the user to grant a whole folder; UriResultCallback mode
                // 2 persists that grant as the export folder.
                Intent exportFolderIntent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                activity.exportFolderPicker.launch(exportFolderIntent);
                break;
            case 9:
                // UriResultCallback mode 1 stores a picked folder under the PICKED_FOLDER_PATH key
                // that FolderPickClickListener reads before saving.
                Intent saveFolderIntent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                activity.saveFolderPicker.launch(saveFolderIntent);
                break;
            default:
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                alertDialog.setMessage(R.string.clear_info);
                alertDialog.setTitle(R.string.clear_all);

                // Confirming runs ResultDialogListener mode 0; cancelling goes to DismissListener
                // mode 3.
                alertDialog.setPositiveButton(R.string.okay, new ResultDialogListener(activity, 0));
                alertDialog.setNegativeButton(R.string.cancel, new DismissListener(3));
                AlertDialog dialog = alertDialog.create();
                dialog.show();
                break;
        }
    }

}
