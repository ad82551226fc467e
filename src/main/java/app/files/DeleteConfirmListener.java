package app.files;

import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;

import androidx.documentfile.provider.DocumentFile;

/**
 * Runs when deletion is confirmed. It deletes the document, then, if the provider deleted it,
 * drops its URI string from the list the adapter shares.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final FileViewHolder holder;
    public final View view;

    public DeleteConfirmListener(FileViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String fileUri = (String) holder.adapter.files.get(holder.getAdapterPosition());
        DocumentFile documentFile = DocumentFile.fromSingleUri(view.getContext(), Uri.parse(fileUri));
        // Removes by value rather than by index, so the first equal URI string goes. The whole
        // list is then redrawn. A document the provider refused to delete keeps its row.
        if (documentFile.delete()) {
            holder.adapter.files.remove(fileUri);
            holder.adapter.notifyDataSetChanged();
        }
    }
}
