/*
 * Receives picker results and writes them into ImageDetailsActivity. Chosen image URIs reopen the
 * activity on the new image, and mode 0 first checks that the file exists and is under a size
 * limit. Folder-picker results (modes 1 and 2) take a persistent read/write grant and store the
 * folder URI and a display label in preferences, where FolderPickClickListener and
 * ExportClickListener later read them. Any other mode treats an activity result as a map pick and
 * fills both GPS fields.
 */
package app.exif.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.documentfile.provider.DocumentFile;
import androidx.exifinterface.media.ExifInterface;

import app.storage.picker.UriSelectionCallback;
import henry.exif.viewer.editor.R;
import henry.exif.viewer.editor.ui.ImageDetailsActivity;
import util.AppHelper;

import java.util.ArrayList;

/**
 * One class serves two kinds of callback: onUrisSelected for the image source picker and
 * onActivityResult for launched activities. The mode chooses the branch in each.
 */
public final class UriResultCallback implements UriSelectionCallback, ActivityResultCallback {
 
    public final int mode;

    public final ImageDetailsActivity activity;


    public UriResultCallback(ImageDetailsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onUrisSelected(ArrayList uris) {
        switch (mode) {
            case 0:
                // Only the first URI is used; an empty list throws IndexOutOfBoundsException from
                // get(0).
                activity.imageUri = Uri.parse((String) uris.get(0));

                DocumentFile file = DocumentFile.fromSingleUri(activity, activity.imageUri);

                // Size in whole megabytes, rounded down by integer division: a 10,747,904-byte
                // file is 10.25 MB and counts as 10.
                long fSize = file.length() / 1024 / 1024;
                float maxSize = AppHelper.getFileSizeLimit(activity);

                if (file.exists()) {
                    // A limit of 0 rejects every file. With a limit of 10, a 9.9 MB file counts as
                    // 9 and opens, while a 10.25 MB file counts as 10 and is refused.
                    if (maxSize != 0 && fSize < maxSize) {
                        // The activity is restarted with its own intent carrying the new URI, so
                        // the whole screen loads again from that image.
                        Intent intent = activity.getIntent();
                        intent.putExtra("uri", activity.imageUri);
                        activity.finish();
                        activity.startActivity(intent);
                    } else
                        AppHelper.showInfoDialog(activity, activity.getString(R.string.info), activity.getString(R.string.file_too_large));
                } else
                    Toast.makeText(activity, R.string.file_does_not_exists, Toast.LENGTH_SHORT).show();
                break;
            default:
                // Other modes, such as the 4 passed by ActionClickListener case 0, skip the
                // existence and size checks.
                activity.imageUri = Uri.parse((String) uris.get(0));

                Intent intent = activity.getIntent();
                intent.putExtra("uri", activity.imageUri);
                activity.finish();
                activity.startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(Object o) {

        switch (mode) {
            case 1:
                ActivityResult result = (ActivityResult) o;
                // A cancelled picker leaves the stored folder and the label unchanged.
                if (result.getResultCode() == Activity.RESULT_OK) {

                    Intent intent = result.getData();
                    Uri _saveFolderUri = intent.getData();
                    int takeFlags = intent.getFlags();
                    // Only the read and write grant bits are kept, as takePersistableUriPermission
                    // accepts only those. Persisting the grant keeps access to the folder after
                    // the app restarts.
                    takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    activity.getContentResolver().takePersistableUriPermission(_saveFolderUri, takeFlags);

                    DocumentFile documentFile = DocumentFile.fromTreeUri(activity.getApplicationContext(), _saveFolderUri);
                    // FolderPickClickListener parses PICKED_FOLDER_PATH back into a URI before
                    // each save.
                    AppHelper.savePreference(activity, "PICKED_FOLDER_PATH", String.valueOf(_saveFolderUri));
                    // The label is "../" plus the folder's display name; the same label is both
                    // stored and shown.
                    AppHelper.savePreference(activity, "saved_folder_name", "../" + documentFile.getName());
                    activity.pathTextView.setText("../" + documentFile.getName());

                }
                break;
            case 2:
                ActivityResult exportFolderPickerResult = (ActivityResult) o;
                if (exportFolderPickerResult.getResultCode() == Activity.RESULT_OK) {

                    Intent mintent = exportFolderPickerResult.getData();
                    Uri _exportFolderUri = mintent.getData();
                    int takeFlags = mintent.getFlags();
                    takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    activity.getContentResolver().takePersistableUriPermission(_exportFolderUri, takeFlags);

                    DocumentFile documentFile = DocumentFile.fromTreeUri(activity.getApplicationContext(), _exportFolderUri);
                    // Same steps as mode 1, but under the export keys that ExportClickListener
                    // reads. Both modes write to the same pathTextView.
                    AppHelper.savePreference(activity, "PICKED_FOLDER_PATH_FOR_EXPORT", String.valueOf(_exportFolderUri));
                    AppHelper.savePreference(activity, "saved_folder_name_for_export", "../" + documentFile.getName());
                    activity.pathTextView.setText("../" + documentFile.getName());

                }
                break;

            default:

                ActivityResult mapResult = (ActivityResult) o;
                // A cancelled map pick, or one without data, changes nothing.
                if (mapResult.getResultCode() == Activity.RESULT_OK && mapResult.getData() != null) {

                    activity.imageChanged = true;
                    // A missing extra reads as 0.0, so an absent coordinate becomes zero degrees.
                    activity.pickedLatitude = mapResult.getData().getDoubleExtra("lat", 0.0d);
                    double longi = mapResult.getData().getDoubleExtra(("long"), 0.0d);

                    // The boolean marks longitude. Both fields are rewritten whichever one opened
                    // the map.
                    activity.longitudeInput.setText(ImageDetailsActivity.toDmsString(longi, true));
                    activity.latitudeInput.setText(ImageDetailsActivity.toDmsString(activity.pickedLatitude, false));

                    // ActionClickListener sets mapFieldTag to the tag of the field the map was
                    // opened from. Both fields are overwritten, so the toast names the other
                    // one.
                    if (activity.mapFieldTag.equals(ExifInterface.TAG_GPS_LATITUDE))
                        Toast.makeText(activity, R.string.longitude_value_edited_accordingly, Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(activity, R.string.latitude_value_edited_accordingly, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
