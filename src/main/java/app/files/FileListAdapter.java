/*
 * Backs a RecyclerView with a shared list of document URI strings. Each row is bound by reading
 * the document's name and length through DocumentFile, with a thumbnail loaded by Glide. Each
 * row's FileViewHolder keeps a reference back to this adapter, so its click and delete listeners
 * can read and remove entries in files and call sendFile. sendFile hands a spreadsheet to another
 * app, or offers the store through StoreDialogListener when no app can take it.
 */
package app.files;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import henry.exif.viewer.editor.R;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.apache.commons.io.FilenameUtils;

public final class FileListAdapter extends RecyclerView.Adapter {

    /**
     * Mutable list of URI strings that the adapter shares with its holders and listeners.
     * DeleteConfirmListener removes entries by value, and each binding reads an entry by position.
     */
    public final List files;
    public final Context context;

    public FileListAdapter(List files, Context context) {
        this.files = files;
        this.context = context;
    }

    /**
     * Shares the document through an ACTION_SEND intent carrying the URI as EXTRA_STREAM, with
     * read permission granted. The mime argument is the type set last on the intent.
     */
    public final void sendFile(Context context, String path, String mime) {
        DocumentFile documentFiles = DocumentFile.fromSingleUri(context, Uri.parse(path));
        Uri fileUri = documentFiles.getUri();
        // The extension is used only in the fallback message. The empty-string concatenations turn
        // a null name or extension into text.
        String ext = "" + FilenameUtils.getExtension(documentFiles.getName() + "");

        if (fileUri != null) {

            Intent pdfIntent = new Intent(Intent.ACTION_SEND);
            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pdfIntent.setDataAndType(fileUri, context.getContentResolver().getType(fileUri));
            pdfIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            pdfIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pdfIntent.setType(mime);
            PackageManager packageManager = context.getPackageManager();
            // Only activities that match the intent with MATCH_DEFAULT_ONLY are counted. With
            // none, startActivity is skipped and the store dialog is shown instead.
            List<ResolveInfo> handlers = packageManager.queryIntentActivities(pdfIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (handlers.size() > 0)
                context.startActivity(pdfIntent);
            else {
                // The extension is upper-cased in the device locale and set in bold within
                // legacy-mode HTML. For "report.xlsx" it reads XLSX.
                Spanned msg = Html.fromHtml("<br/>" + context.getString(R.string.app_name) + " " + context.getString(R.string.prompt_can_not_open_file) + " <b>" + ext.toUpperCase(Locale.getDefault()) + "</b> " + context.getString(R.string.prompt_file_1) + "<br/><br/>" + context.getString(R.string.prompt_install_viewer), Html.FROM_HTML_MODE_LEGACY);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // A non-cancelable dialog can be closed only through one of its two buttons, so
                // the user must choose between the store and cancel.
                builder.setCancelable(false);
                builder.setTitle(R.string.alert);
                builder.setMessage(msg);
                // Mode 1 opens the store, and mode 0 on the cancel button only dismisses.
                // StoreDialogListener treats every non-zero mode as the store action.
                builder.setPositiveButton(context.getString(R.string.go_to_store), new StoreDialogListener(this, 1));
                builder.setNegativeButton(context.getString(R.string.cancel), new StoreDialogListener(this, 0));
                builder.create().show();
            }

        }
    }

    @Override
    public final int getItemCount() {
        return files.size();
    }

    /**
     * .csv and .xlsx rows show bundled icons, and everything else is loaded by Glide from the URI.
     * A document with no name, such as one removed outside the app, is read as an empty name.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder fileViewHolder = ((FileViewHolder) holder);
        Uri fileUri = Uri.parse((String) files.get(position));
        DocumentFile documentFile = DocumentFile.fromSingleUri(context, fileUri);
        // The name is lower-cased with Locale.ROOT before the suffix test, so "DATA.CSV" also gets
        // the CSV icon.
        if (Objects.toString(documentFile.getName(), "").toLowerCase(Locale.ROOT).endsWith(".csv")) {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.csv);
            Glide.with(context)
                    .load(bmp)
                    .into(fileViewHolder.thumbnail);
        } else if (Objects.toString(documentFile.getName(), "").toLowerCase(Locale.ROOT).endsWith(".xlsx")) {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.xls);
            Glide.with(context)
                    .load(bmp)
                    .into(fileViewHolder.thumbnail);
        } else {
            Glide.with(context)
                    .load(fileUri)
                    .into(fileViewHolder.thumbnail);
        }

        fileViewHolder.name.setText(documentFile.getName());
        // A document that reports length 0 shows "0 B".
        fileViewHolder.size.setText(humanReadableByteCount(documentFile.length()));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new FileViewHolder(this, view);
    }

    /**
     * Sizes below 1024 are shown in whole bytes. Larger ones use binary units with one decimal
     * place, formatted in the default locale.
     */
    private static String humanReadableByteCount(long bytes) {
        if (bytes < 1024L) return bytes + " B";
        // Unit index from the position of the highest set bit, 10 bits per unit
        int ex = (63 - Long.numberOfLeadingZeros(bytes)) / 10;
        // Worked example: 1536 has its highest set bit at position 10, so ex is 1. Then 1536 /
        // 1024 = 1.5 and " KMGTPE".charAt(1) is 'K', which gives "1.5 KB". The largest long has
        // its top bit at 62, so ex is 6, the 'E' unit.
        return String.format("%.1f %sB", (double) bytes / (1L << ex * 10), " KMGTPE".charAt(ex));
    }

}
