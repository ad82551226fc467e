/*
 * Sends the image and its details text to another app, through the system chooser, when Share is
 * chosen in the format-cannot-be-saved dialog.
 */
package picker;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import henry.exif.viewer.editor.R;

/**
 * Share button of the "format cannot be saved" dialog: sends the image with its details text.
 */
public final class ShareClickListener implements DialogInterface.OnClickListener {
    public final Uri uri;
    public final String text;
    public final Activity activity;

    public ShareClickListener(Uri uri, String text, Activity activity) {
        this.uri = uri;
        this.text = text;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is closed first, so it does not remain on screen once the chooser opens.
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The wildcard type lets any app that takes images be offered.
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The read grant lets the receiving app open the content URI without holding its own
        // storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // createChooser shows the list of apps every time, under the localized title.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.chooser_title)));
    }
}
