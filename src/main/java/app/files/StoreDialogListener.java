/*
 * Handles the two buttons of the "no app can open this file" dialog. Mode 0 closes the dialog. Any
 * other mode opens a store link in a viewer, built from a string resource plus a fixed suffix, and
 * then closes the dialog.
 */
package app.files;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import henry.exif.viewer.editor.R;

public final class StoreDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final FileListAdapter adapter;

    public StoreDialogListener(FileListAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            default:
                Context context = this.adapter.context;
                // The link is the resource text followed by the fixed suffix, with no separator
                // added.
                String marketUri = context.getString(R.string.rate_us_play_store) +
                        "example.document.viewer";
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(marketUri));
                context.startActivity(intent);
                dialog.dismiss();
                break;
        }
    }

}
