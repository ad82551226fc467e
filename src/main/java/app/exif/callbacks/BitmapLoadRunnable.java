/*
 * Decodes the activity's current image and posts the bitmap through the handler given at
 * construction, so display happens on that handler's thread. Mode 0 decodes HEIF through
 * AppHelper, and any other mode decodes JPEG 2000 from a content stream.
 */
package app.exif.callbacks;

import android.graphics.Bitmap;
import android.os.Handler;

import com.gemalto.jp2.JP2Decoder;

import henry.exif.viewer.editor.ui.ImageDetailsActivity;
import util.AppHelper;

import java.io.FileNotFoundException;
import java.io.InputStream;

public final class BitmapLoadRunnable implements Runnable {

    public final int mode;

    public final Handler handler;

    public final ImageDetailsActivity activity;

    public BitmapLoadRunnable(ImageDetailsActivity activity, Handler handler, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // The bitmap goes to display mode 3, which falls to that runnable's default
                // branch.
                Bitmap bitmap = AppHelper.decodeHeif(activity, String.valueOf(activity.imageUri));
                handler.post(new BitmapDisplayRunnable(activity, bitmap, 3));
                break;
            default:
                Bitmap jp2Bitmap;
                InputStream inputStream;

                try {
                    // A missing file is rethrown unchecked, which ends the run before anything is
                    // posted.
                    inputStream = activity.getContentResolver().openInputStream(activity.imageUri);
                } catch (FileNotFoundException e) {
                    throw new RuntimeException(e);
                }

                // The decoder reads from the open stream, and the bitmap goes to display mode 2,
                // which keeps Glide's default caching.
                JP2Decoder decoder = new JP2Decoder(inputStream);
                jp2Bitmap = decoder.decode();
                handler.post(new BitmapDisplayRunnable(activity, jp2Bitmap, 2));
                break;
        }
    }
}
