/*
 * Glide request listener that ties the preview image load to the activity's progress and error
 * views. On success it hides both the progress indicator and the error text. On failure it shows
 * the error string and hides the progress indicator. Each mode runs the same code in all three
 * methods, so the mode BitmapDisplayRunnable passes changes nothing here.
 */
package app.exif.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import henry.exif.viewer.editor.R;
import henry.exif.viewer.editor.ui.ImageDetailsActivity;

public final class GlideImageListener implements RequestListener {
    /**
     * Selects the switch branch in each method; BitmapDisplayRunnable passes 0, 1, 3 or 4.
     */
    public final int mode;

    public final ImageDetailsActivity activity;

    public GlideImageListener(ImageDetailsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Clears the loading state once an image is on screen. Because it also hides the error text, a
     * failure message from an earlier load does not stay over a later successful one.
     */
    public void hideProgress() {
        switch (mode) {
            case 0:
                activity.binding.imageProgress.setVisibility(View.GONE);
                activity.binding.imageError.setVisibility(View.GONE);
                break;
            case 1:
                activity.binding.imageProgress.setVisibility(View.GONE);
                activity.binding.imageError.setVisibility(View.GONE);
                break;
            case 2:
                activity.binding.imageProgress.setVisibility(View.GONE);
                activity.binding.imageError.setVisibility(View.GONE);
                break;
            case 3:
                activity.binding.imageProgress.setVisibility(View.GONE);
                activity.binding.imageError.setVisibility(View.GONE);
                break;
            case 4:
                activity.binding.imageProgress.setVisibility(View.GONE);
                activity.binding.imageError.setVisibility(View.GONE);
                break;
            default:
                // Same as every listed mode, so an unknown mode behaves no differently.
                activity.binding.imageProgress.setVisibility(View.GONE);
                activity.binding.imageError.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Returning false means the failure is not consumed, so Glide still passes it on to the target
     * as it normally would, for example to show an error drawable set on the request.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        switch (mode) {
            case 0:
                // The same fixed message is shown for every failure, whatever the GlideException
                // holds.
                activity.binding.imageError.setVisibility(View.VISIBLE);
                activity.binding.imageError.setText(R.string.error_loading_image);
                activity.binding.imageProgress.setVisibility(View.GONE);
                return false;
            case 1:
                activity.binding.imageError.setVisibility(View.VISIBLE);
                activity.binding.imageError.setText(R.string.error_loading_image);
                activity.binding.imageProgress.setVisibility(View.GONE);
                return false;
            case 2:
                activity.binding.imageError.setVisibility(View.VISIBLE);
                activity.binding.imageError.setText(R.string.error_loading_image);
                activity.binding.imageProgress.setVisibility(View.GONE);
                return false;
            case 3:
                activity.binding.imageError.setVisibility(View.VISIBLE);
                activity.binding.imageError.setText(R.string.error_loading_image);
                activity.binding.imageProgress.setVisibility(View.GONE);
                return false;
            case 4:
                activity.binding.imageError.setVisibility(View.VISIBLE);
                activity.binding.imageError.setText(R.string.error_loading_image);
                activity.binding.imageProgress.setVisibility(View.GONE);
                return false;
            default:
                activity.binding.imageError.setVisibility(View.VISIBLE);
                activity.binding.imageError.setText(R.string.error_loading_image);
                activity.binding.imageProgress.setVisibility(View.GONE);
                return false;

        }
    }

    /**
     * Returning false lets Glide go on to set the resource into the target, here the preview
     * ImageView. Returning true would leave the view unchanged.
     */
    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        switch (mode) {
            case 0:
                // The cast assumes a Drawable resource, which is the default type Glide delivers
                // for a with(...).load(...) request into an ImageView. Any other type would throw
                // ClassCastException.
                Drawable _arg0 = (Drawable) resource;
                hideProgress();
                return false;
            case 1:
                Drawable _arg = (Drawable) resource;
                hideProgress();
                return false;
            case 2:
                Drawable Arg = (Drawable) resource;
                hideProgress();
                return false;
            case 3:
                Drawable arg = (Drawable) resource;
                hideProgress();
                return false;
            case 4:
                Drawable image = (Drawable) resource;
                hideProgress();
                return false;
            default:
                Drawable drawable = (Drawable) resource;
                hideProgress();
                return false;

        }

    }

}
