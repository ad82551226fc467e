/*
 * Holds the views of one file row and sizes its thumbnail as a square scaled to the screen width.
 * It also attaches the row tap and delete-icon tap listeners. The holder keeps its adapter, so the
 * listeners can reach the shared list and the context.
 */
package app.files;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import henry.exif.viewer.editor.R;
import util.AppHelper;

public final class FileViewHolder extends RecyclerView.ViewHolder {

    public final FileListAdapter adapter;
    public final ImageView thumbnail;
    public final TextView name;
    public final TextView size;

    public FileViewHolder(FileListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.thumbnail = itemView.findViewById(R.id.thumbnail);
        this.name = itemView.findViewById(R.id.name);
        this.size = itemView.findViewById(R.id.size);
        ImageView delete = itemView.findViewById(R.id.delete_audio);
        int thumbnailWidth = AppHelper.getScreenSize(adapter.context).x / 6;
        Context context = adapter.context;
        int margin = AppHelper.getScreenSize(context).x / 80;
        // The thumbnail side is a sixth of the screen width minus an eightieth of it. For a width
        // of 1080, that is 180 - 13 = 167, set as both height and width.
        int side = thumbnail.getLayoutParams().height = thumbnailWidth - margin;
        thumbnail.getLayoutParams().width = side;
        itemView.setOnClickListener(new ItemClickListener(this, itemView, 0));
        // Action 0 opens the file. Action 1 asks to delete it, because ItemClickListener sends
        // every non-zero action to the delete branch.
        delete.setOnClickListener(new ItemClickListener(this, itemView, 1));
    }

}
