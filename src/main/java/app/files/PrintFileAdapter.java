/*
 * Feeds an existing file straight to the Android print framework. onLayout names the job "Exif_"
 * plus a local timestamp and leaves the page count unknown. onWrite then copies the file's raw
 * bytes to the print destination, checking for cancellation between chunks. The file at filePath
 * must already hold content the print service can render, since no conversion happens here.
 */
package app.files;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class PrintFileAdapter extends PrintDocumentAdapter {

    public final String filePath;

    public PrintFileAdapter(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public final void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
        } else {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
            PrintDocumentInfo.Builder builder = new PrintDocumentInfo.Builder("Exif_" + timeStamp);
            builder.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN).build();
            // The layout counts as changed only when the new attributes differ from the old ones.
            // The first layout, whose old attributes do not match, reports a change.
            callback.onLayoutFinished(builder.build(), !newAttributes.equals(oldAttributes));
        }
    }

    @Override
    public final void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        InputStream input = null;
        OutputStream output = null;
        try {
            File file = new File(filePath);
            input = new FileInputStream(file);
            output = new FileOutputStream(destination.getFileDescriptor());

            // The file is copied in 16 KiB chunks. read returns -1 at end of file, which ends the
            // loop. A cancel seen before the next chunk also stops it, with part of the file
            // already written.
            byte[] buffer = new byte[16384];
            int size;
            while ((size = input.read(buffer)) >= 0 && !cancellationSignal.isCanceled()) {
                output.write(buffer, 0, size);
            }

            if (cancellationSignal.isCanceled()) {
                callback.onWriteCancelled();
            } else {
                // All pages are reported as written, whatever page ranges were requested.
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            }
        } catch (Exception e) {
            // Any failure, such as a missing file at filePath, is passed back to the print
            // framework with its message.
            callback.onWriteFailed(e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (input != null) input.close();
                if (output != null) output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
