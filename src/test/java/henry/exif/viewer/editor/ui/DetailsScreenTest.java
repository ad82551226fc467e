package henry.exif.viewer.editor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;
import androidx.test.core.app.ApplicationProvider;

import com.android.externalstorage.ExternalStorageProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import henry.exif.viewer.editor.TestStorage;

@RunWith(RobolectricTestRunner.class)
public class DetailsScreenTest {

    static ImageDetailsActivity open(File file) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(context, ImageDetailsActivity.class)
                .putExtra("uri", ExternalStorageProvider.documentUri(file));
        ImageDetailsActivity activity = Robolectric.buildActivity(ImageDetailsActivity.class, intent).setup().get();
        TestStorage.waitFor(() -> !activity.detailEntries.isEmpty() || activity.loadFailed);
        return activity;
    }

    @Test
    public void showsEachTagInItsOwnField() throws Exception {
        File root = TestStorage.register(ApplicationProvider.getApplicationContext());
        File photo = TestStorage.jpeg(root, "photo.jpg",
                ExifInterface.TAG_MAKE, "Acme", ExifInterface.TAG_MODEL, "X100",
                ExifInterface.TAG_DATETIME_ORIGINAL, "2020:05:04 10:11:12",
                ExifInterface.TAG_DATETIME_DIGITIZED, "2020:05:04 10:11:13",
                ExifInterface.TAG_GPS_LATITUDE, "48/1,51/1,2376/100", ExifInterface.TAG_GPS_LATITUDE_REF, "N",
                ExifInterface.TAG_GPS_LONGITUDE, "2/1,21/1,756/100", ExifInterface.TAG_GPS_LONGITUDE_REF, "W",
                ExifInterface.TAG_FLASH, "25", ExifInterface.TAG_ORIENTATION, "6",
                ExifInterface.TAG_APERTURE_VALUE, "28/10", ExifInterface.TAG_X_RESOLUTION, "300/1",
                ExifInterface.TAG_EXPOSURE_BIAS_VALUE, "-1/3");
        ImageDetailsActivity activity = open(photo);

        assertFalse(activity.loadFailed);
        assertEquals(View.VISIBLE, activity.scrollView.getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals("Acme", activity.cameraMakerInput.getText().toString());
        assertEquals("X100", activity.cameraModelInput.getText().toString());
        assertEquals("2020:05:04 10:11:12", activity.originalDateInput.getText().toString());
        assertEquals("2020:05:04 10:11:13", activity.digitizedDateInput.getText().toString());
        assertEquals("48° 51' 23.76\" N", activity.latitudeInput.getText().toString());
        assertEquals("-2° 21' 7.56\" W", activity.longitudeInput.getText().toString());
        assertEquals("Auto, fired", activity.flashInput.getText().toString());
        assertEquals("Rotate 90 CW", activity.orientationInput.getText().toString());
        assertEquals("2.8", activity.apertureInput.getText().toString());
        assertEquals("300.0", activity.xResolutionInput.getText().toString());
        assertEquals("-1/3", activity.exposureBiasInput.getText().toString());
        assertEquals("photo.jpg", activity.fileNameInput.getText().toString());
        assertEquals("image/jpeg", activity.imageFormatInput.getText().toString());
        assertEquals("40", activity.imageWidthInput.getText().toString());
        // Missing tags: a dropdown shows Unknown, a text field stays empty.
        assertEquals("Unknown", activity.whiteBalanceInput.getText().toString());
        assertEquals("", activity.lensModelInput.getText().toString());
    }
}
