/*
 * Shows an already decoded bitmap in the activity's preview image through Glide; the shown callers
 * post it through the handler given to BitmapLoadRunnable or through the activity's main handler.
 * The mode decides whether Glide's disk cache is used and which GlideImageListener mode is
 * attached. Every listener mode hides the progress views on success and shows the error text on
 * failure.
 */
package app.exif.callbacks;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import henry.exif.viewer.editor.ui.ImageDetailsActivity;

public final class BitmapDisplayRunnable implements Runnable {

    public final int mode;

    public final Bitmap bitmap;

    public final ImageDetailsActivity activity;

    public BitmapDisplayRunnable(ImageDetailsActivity activity, Bitmap bitmap, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Modes 0 and 1 come from ImageTaskRunnable and skip the disk cache. Modes 2 and 3 come
        // from BitmapLoadRunnable and keep Glide's default caching.
        switch (mode) {
            case 0:
                Glide.with(activity)
                        .load(bitmap)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .listener(new GlideImageListener(activity, 4))
                        .into(activity.previewImage);
                break;
            case 1:
                Glide.with(activity)
                        .load(bitmap)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .listener(new GlideImageListener(activity, 3))
                        .into(activity.previewImage);
                break;
            case 2:
                Glide.with(activity)
                        .load(bitmap)
                        .listener(new GlideImageListener(activity, 1))
                        .into(activity.previewImage);
                break;
            default:
                Glide.with(activity)
                        .load(bitmap)
                        .listener(new GlideImageListener(activity, 0))
                        .into(activity.previewImage);
                break;

        }
    }

}
