package henry.exif.viewer.editor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;
import androidx.test.core.app.ApplicationProvider;

import com.android.externalstorage.ExternalStorageProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;

import henry.exif.viewer.editor.R;
import henry.exif.viewer.editor.TestStorage;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SharedImageTest.ShadowDup.class)
public class SharedImageTest {

    /**
     * The host lacks the native dup(2) that ExifInterface calls on the copy's file descriptor; a
     * descriptor shared with the caller serves the one read as well.
     */
    @Implements(className = "androidx.exifinterface.media.ExifInterfaceUtils$Api21Impl", isInAndroidSdk = false)
    public static class ShadowDup {
        @Implementation
        protected static FileDescriptor dup(FileDescriptor fd) {
            return fd;
        }
    }

    final Application app = ApplicationProvider.getApplicationContext();

    ImageDetailsActivity receive(String action) throws Exception {
        return receive(action, "shared.jpg");
    }

    /** A JPEG in device storage, sent to the details screen as a gallery app sends it. */
    ImageDetailsActivity receive(String action, String name) throws Exception {
        File photo = TestStorage.jpeg(TestStorage.register(app), name, ExifInterface.TAG_MAKE, "Acme");
        Uri uri = ExternalStorageProvider.documentUri(photo);
        Intent intent = new Intent(action).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (action.equals(Intent.ACTION_SEND)) {
            intent.setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri).setClipData(ClipData.newRawUri(null, uri));
        } else {
            intent.setDataAndType(uri, "image/jpeg");
        }
        return Robolectric.buildActivity(ImageDetailsActivity.class, intent).setup().get();
    }

    static void assertShowsDetails(ImageDetailsActivity activity) throws Exception {
        TestStorage.waitFor(() -> !activity.detailEntries.isEmpty() || activity.loadFailed);
        assertFalse(activity.loadFailed);
        assertEquals("Acme", activity.cameraMakerInput.getText().toString());
        File copy = new File(activity.imageUri.getPath());
        assertEquals(new File(activity.getFilesDir(), "exif_viewer"), copy.getParentFile());
        assertTrue(copy.getName().matches("Exif_\\d{8}_\\d{6}\\.jpg") && copy.length() > 0);
    }

    @Test
    public void sentOrViewedImageIsCopiedAndShownWithPermission() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        assertShowsDetails(receive(Intent.ACTION_SEND));
        assertShowsDetails(receive(Intent.ACTION_VIEW));
    }

    @Test
    public void sentImageWithNoDotInItsNameIsShown() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ImageDetailsActivity activity = receive(Intent.ACTION_SEND, "shared");
        TestStorage.waitFor(() -> !activity.detailEntries.isEmpty() || activity.loadFailed);
        assertEquals("Acme", activity.cameraMakerInput.getText().toString());
    }

    @Test
    public void saveSaysSoWhenTheImageCanNoLongerBeRead() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ImageDetailsActivity activity = receive(Intent.ACTION_VIEW);
        assertShowsDetails(activity);
        // The copy the screen reads from can no longer be read.
        File copy = new File(activity.imageUri.getPath());
        assertTrue(copy.delete() && copy.mkdir());
        activity.cameraMakerInput.setText("Newco");
        ShadowDialog.reset();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        assertEquals(activity.getString(R.string.error_loading_image), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutPermissionGrantAsksThroughDexterThenShows() throws Exception {
        ImageDetailsActivity activity = receive(Intent.ACTION_SEND);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        TestStorage.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
        assertShowsDetails(activity);
    }

    @Test
    public void withoutPermissionCancelStillShowsTheImage() throws Exception {
        ImageDetailsActivity activity = receive(Intent.ACTION_SEND);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TestStorage.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertShowsDetails(activity);
    }
}
