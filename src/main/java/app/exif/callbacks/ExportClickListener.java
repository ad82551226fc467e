/*
 * Handles a click in the export dialog for one target file. It rereads the export folder that
 * UriResultCallback mode 2 stores. If that folder still exists, it swaps the dialog for a
 * non-cancelable progress dialog and submits FileTaskRunnable mode 13 for the file. Otherwise it
 * only asks the user to pick a folder.
 */
package app.exif.callbacks;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;

import henry.exif.viewer.editor.R;
import henry.exif.viewer.editor.ui.ImageDetailsActivity;
import util.AppHelper;

import java.io.File;

public final class ExportClickListener implements View.OnClickListener {

    public final File file;
    public final AlertDialog dialog;

    public final ImageDetailsActivity activity;

    public ExportClickListener(ImageDetailsActivity activity, AlertDialog dialog, File file) {
        this.activity = activity;
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        File file = this.file;
        ImageDetailsActivity activity = this.activity;
        // The folder is read on each click, so a folder picked while the dialog was open is used.
        activity.pickedExportFolderPath = AppHelper.getPref(activity, "PICKED_FOLDER_PATH_FOR_EXPORT");

        DocumentFile exportFolder = null;
        if (activity.pickedExportFolderPath != null)
            exportFolder = DocumentFile.fromTreeUri(activity, Uri.parse(activity.pickedExportFolderPath));

        // A stored URI whose folder no longer exists gets the same toast as having no folder at
        // all, and the export dialog stays open.
        if (activity.pickedExportFolderPath != null && exportFolder != null && exportFolder.exists()) {
            dialog.dismiss();

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            View customLayout = LayoutInflater.from(activity).inflate(R.layout.proggress_bar_dialog, null);

            builder.setView(customLayout);

            builder.setCancelable(false);
            // ImageTaskRunnable mode 8 and its default branch dismiss this dialog, so it must be
            // set before they run.
            activity.folderDialog = builder.create();
            activity.folderDialog.show();

            try {
                activity.executor.submit(new FileTaskRunnable(activity,
                        file, 13));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else
            Toast.makeText(activity, R.string.select_folder, Toast.LENGTH_SHORT).show();
    }
}
