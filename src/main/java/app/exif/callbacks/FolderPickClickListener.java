/*
 * Starts the EXIF save for one image once a save folder is known. The folder URI comes from the
 * PICKED_FOLDER_PATH preference that UriResultCallback mode 1 writes. If it is absent or the
 * folder no longer exists, only a toast is shown and the dialog stays open. Otherwise ExifWriter
 * mode 1 runs on the activity's executor with the ExifInterface, the dialog and the file.
 */
package app.exif.callbacks;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;
import androidx.exifinterface.media.ExifInterface;

import app.exif.save.ExifWriter;
import henry.exif.viewer.editor.R;
import henry.exif.viewer.editor.ui.ImageDetailsActivity;
import util.AppHelper;

import java.io.File;

public final class FolderPickClickListener implements View.OnClickListener {

    public final ExifInterface exif;
    public final AlertDialog dialog;
    public final File file;

    public final ImageDetailsActivity activity;

    public FolderPickClickListener(ImageDetailsActivity activity, ExifInterface exif, AlertDialog dialog, File file) {
        this.activity = activity;
        this.exif = exif;
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public void onClick(View view) {

        ExifInterface exif = this.exif;
        AlertDialog dialog = this.dialog;
        File file = this.file;

        ImageDetailsActivity activity = this.activity;
        // Read fresh on every click, so a folder just chosen with ActionClickListener mode 9 is
        // used.
        activity.pickedSaveFolderPath = AppHelper.getPref(activity, "PICKED_FOLDER_PATH");
        DocumentFile saveFolder = null;
        if (activity.pickedSaveFolderPath != null)
            saveFolder = DocumentFile.fromTreeUri(activity, Uri.parse(activity.pickedSaveFolderPath));

        if (activity.pickedSaveFolderPath != null && saveFolder != null && saveFolder.exists()) {
            // This click does not dismiss the dialog; the dialog is passed to ExifWriter along
            // with the rest.
            activity.executor.submit(new ExifWriter(activity, exif, dialog, file, 1));
        } else
            Toast.makeText(activity, R.string.select_folder, Toast.LENGTH_SHORT).show();
    }
}
