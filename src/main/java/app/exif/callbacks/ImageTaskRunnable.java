/*
 * Runs one step of the image screen's work, chosen by mode. It can decode the image (HEIF or JPEG
 * 2000) and post it to the main handler, send the stored PDF to the print service, or update the
 * UI after a task: restoring the main views, showing an interstitial ad, a success dialog or a
 * folder prompt. Cases 2 onward touch views, toasts or dialogs, which Android allows only on the
 * main thread. Cases 0 and 1 hand their UI work to mainHandler instead.
 */
package app.exif.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.View;
import android.widget.Toast;

import com.gemalto.jp2.JP2Decoder;

import app.files.PrintFileAdapter;
import henry.exif.viewer.editor.R;
import henry.exif.viewer.editor.ui.ImageDetailsActivity;
import util.AppHelper;

import org.apache.commons.io.IOUtils;

import java.io.FileNotFoundException;
import java.io.InputStream;

public final class ImageTaskRunnable implements Runnable {

    public final int mode;

    public final ImageDetailsActivity activity;

    public ImageTaskRunnable(ImageDetailsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // The HEIF bitmap goes to display mode 1 and the JPEG 2000 bitmap below goes to
                // mode 0; both skip Glide's disk cache.
                Bitmap bitmap = AppHelper.decodeHeif(activity, String.valueOf(activity.imageUri));
                activity.mainHandler.post(new BitmapDisplayRunnable(activity, bitmap, 1));
                break;
            case 1:
                Bitmap jp2Bitmap;
                InputStream inputStream;

                try {
                    // A missing file is rethrown unchecked, so nothing is posted and the preview
                    // is not updated.
                    inputStream = activity.getContentResolver().openInputStream(activity.imageUri);
                } catch (FileNotFoundException e) {
                    throw new RuntimeException(e);
                }

                JP2Decoder decoder = new JP2Decoder(inputStream);
                jp2Bitmap = decoder.decode();
                // The stream is closed once the decoder has read it.
                IOUtils.closeQuietly(inputStream);
                activity.mainHandler.post(new BitmapDisplayRunnable(activity, jp2Bitmap, 0));
                break;
            case 2:
                PrintManager printManager = (PrintManager)
                        activity.getSystemService(Context.PRINT_SERVICE);

                PrintDocumentAdapter printAdapter = null;
                try {
                    printAdapter =
                            new PrintFileAdapter(AppHelper.getStoragePath(activity) + "test_pdf.pdf");

                    // This is the path ActionClickListener case 3 passes to FileTaskRunnable mode
                    // 12, and PrintManager drives the adapter from here.
                    printManager.print("Document", printAdapter, new PrintAttributes.Builder().build());
                } catch (Exception e) {
                    // Any failure while creating the adapter or starting the job gets one toast,
                    // and the views below are restored either way.
                    Toast.makeText(activity, R.string.can_t_read_pdf_file, Toast.LENGTH_SHORT).show();
                }

                // Undoes ActionClickListener case 3's hiding of the scroll view; case 3 below does
                // the same without printing.
                activity.progressBar.setVisibility(View.GONE);
                activity.scrollView.setVisibility(View.VISIBLE);
                break;
            case 3:
                activity.progressBar.setVisibility(View.GONE);
                activity.scrollView.setVisibility(View.VISIBLE);
                break;
            case 4:
                // Modes 4, 7 and 9 each show an interstitial and do nothing when the activity has
                // no ad controller.
                if (activity.adController != null)
                    activity.adController.showInterstitial();
                break;
            case 5:
                // Mode 5 reports a saved image, while mode 8 and any unlisted mode report an
                // export.
                AppHelper.showSuccessDialog(activity, activity.getString(R.string.saved_successfully), activity.getString(R.string.show_saved_file));
                break;
            case 6:
                Toast.makeText(activity, activity.getString(R.string.select_folder), Toast.LENGTH_SHORT).show();
                break;
            case 7:
                if (activity.adController != null)
                    activity.adController.showInterstitial();
                break;
            case 8:
                // Closes the progress dialog that ExportClickListener stored in folderDialog
                // before the success dialog opens; the default branch does the same.
                activity.folderDialog.dismiss();
                AppHelper.showSuccessDialog(activity, activity.getString(R.string.exported_successfully), activity.getString(R.string.show_exported_files));
                break;
            case 9:
                if (activity.adController != null)
                    activity.adController.showInterstitial();
                break;
            default:
                activity.folderDialog.dismiss();
                AppHelper.showSuccessDialog(activity, activity.getString(R.string.exported_successfully), activity.getString(R.string.show_exported_files));
                break;

        }
    }


}
