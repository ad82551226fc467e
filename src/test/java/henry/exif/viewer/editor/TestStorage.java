/*
 * Helpers that the screen tests share. register makes the storage provider answer document URIs
 * and returns the folder it serves. jpeg writes a tagged image into a folder. tap and waitFor run
 * the main looper so that posted work and results from the background reach the views. Tests call
 * register before building URIs for files in its folder.
 */
package henry.exif.viewer.editor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

import androidx.exifinterface.media.ExifInterface;

import com.android.externalstorage.ExternalStorageProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: the device storage stand-in, JPEGs with tags, and waiting for the app's executor.
 */
public final class TestStorage {

    /**
     * Registers the storage provider stand-in, as the device has it, and returns the folder it
     * serves.
     */
    public static File register(Context context) {
        // root is cleared before the provider is created, so the value returned is the one this
        // creation set and not one left over from an earlier test.
        ExternalStorageProvider.root = null;
        Robolectric.buildContentProvider(ExternalStorageProvider.class).create(ExternalStorageProvider.AUTHORITY);
        ProviderInfo info = new ProviderInfo();
        info.authority = ExternalStorageProvider.AUTHORITY;
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.providerInfo = info;
        // A resolve entry for the documents provider action lets code that asks the package
        // manager for document providers find this authority.
        shadowOf(context.getPackageManager())
                .addResolveInfoForIntent(new Intent("android.content.action.DOCUMENTS_PROVIDER"), resolveInfo);
        return ExternalStorageProvider.root;
    }

    /**
     * Writes a small JPEG and sets the given tag, value pairs on it.
     */
    public static File jpeg(File folder, String name, String... tags) throws Exception {
        File file = new File(folder, name);
        // The image is 40 by 30 pixels. DetailsScreenTest reads the width 40 back from the screen.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        // tags alternate name and value. An odd count throws ArrayIndexOutOfBoundsException when
        // the last name has no value.
        for (int i = 0; i < tags.length; i += 2) {
            exif.setAttribute(tags[i], tags[i + 1]);
        }
        // saveAttributes rewrites the file in place. Without it, the tags set above would stay
        // only in memory.
        exif.saveAttributes();
        return file;
    }

    /**
     * Clicks a view, such as a dialog's button, and runs what its listener posted.
     */
    public static void tap(android.view.View view) {
        view.performClick();
        // performClick runs the click listener at once, but work it posts, such as a dialog's
        // reaction to its button, runs only when the main looper is idled.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Runs the main looper until the condition holds, giving the app's background executor time.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 20 ms, about 4 seconds, each idling the main looper so that results
        // posted from the background are handled.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // A last idle and check after the loop, so a condition that became true during the final
        // sleep still passes instead of timing out.
        ShadowLooper.idleMainLooper();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
