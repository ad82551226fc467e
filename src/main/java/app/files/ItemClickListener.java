/*
 * Handles taps on a file row. With action 0, it opens the document: CSV and XLSX files go through
 * the adapter's sendFile with a matching MIME type, and other files go to ImageDetailsActivity.
 * With any other action, it shows a confirmation dialog that hands deletion to
 * DeleteConfirmListener, or closes through DismissListener.
 */
package app.files;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;

import henry.exif.viewer.editor.R;
import henry.exif.viewer.editor.ui.ImageDetailsActivity;

import java.util.Locale;
import java.util.Objects;

public final class ItemClickListener implements View.OnClickListener {

    public final int action;
    public final FileViewHolder holder;
    public final View view;

    public ItemClickListener(FileViewHolder holder, View view, int action) {
        this.action = action;
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Open or share the file. A row tapped while it is removed or laid out has no
                // position yet, and the tap is dropped.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    break;
                }
                Uri fileUri = Uri.parse((String) holder.adapter.files.get(position));
                DocumentFile documentFile = DocumentFile.fromSingleUri(holder.adapter.context, fileUri);
                // A URI can stay in the list after its document is gone. In that case a toast is
                // shown and nothing opens.
                if (documentFile.exists()) {
                    // An existing document must report a name here, since requireNonNull throws on
                    // null, unlike the empty-name fallback used when binding.
                    if (Objects.requireNonNull(documentFile.getName()).toLowerCase(Locale.ROOT).endsWith(".csv")) {
                        holder.adapter.sendFile(holder.adapter.context, fileUri.toString(), "text/csv");
                    } else if (Objects.requireNonNull(documentFile.getName()).toLowerCase(Locale.ROOT).endsWith(".xlsx")) {
                        holder.adapter.sendFile(holder.adapter.context, fileUri.toString(), "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                    } else {
                        Intent intent = new Intent(this.view.getContext(), ImageDetailsActivity.class);
                        // The URI travels as a Parcelable extra under the key "uri".
                        intent.putExtra("uri", fileUri);
                        this.view.getContext().startActivity(intent);
                    }
                } else {
                    Toast.makeText(holder.adapter.context, R.string.file_does_not_exists, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Delete File
                // Build the alert dialog
                AlertDialog.Builder deleteDialog = new AlertDialog.Builder(this.view.getContext());
                deleteDialog.setMessage(R.string.delete_file);
                deleteDialog.setTitle(R.string.delete);
                // DeleteConfirmListener looks up the row's position only when OK is pressed, so
                // the position is current at that moment, not when the dialog opened.
                deleteDialog.setPositiveButton(R.string.okay, new DeleteConfirmListener(holder, this.view));
                deleteDialog.setNegativeButton(R.string.cancel, new DismissListener(0));

                AlertDialog alertDialog = deleteDialog.create();

                // Show the dialog
                alertDialog.show();
                break;
        }

    }

}
