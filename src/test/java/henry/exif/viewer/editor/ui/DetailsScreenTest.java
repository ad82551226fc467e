/*
 * Checks how the details screen reads a file. open starts the screen with a document URI under the
 * key "uri" and waits until entries arrive or loading fails. The tests cover a JPEG whose many
 * tags each land in their own field as display text, a JPEG 2000 preview, a folder that cannot be
 * read, and the static rules for rational numbers and for degree, minute and second text.
 */
package henry.exif.viewer.editor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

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

import com.github.jaiimageio.jpeg2000.impl.J2KImageWriterSpi;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;

import henry.exif.viewer.editor.TestStorage;

@RunWith(RobolectricTestRunner.class)
public class DetailsScreenTest {

    static ImageDetailsActivity open(File file) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The screen reads its file from the uri extra, as a document URI of the registered
        // provider.
        Intent intent = new Intent(context, ImageDetailsActivity.class)
                .putExtra("uri", ExternalStorageProvider.documentUri(file));
        ImageDetailsActivity activity = Robolectric.buildActivity(ImageDetailsActivity.class, intent).setup().get();
        // Loading runs on a background executor, so return only once entries exist or the load has
        // failed. Either outcome ends the wait, which lets tests of failure use this too.
        TestStorage.waitFor(() -> !activity.detailEntries.isEmpty() || activity.loadFailed);
        return activity;
    }

    @Test
    public void showsEachTagInItsOwnField() throws Exception {
        File root = TestStorage.register(ApplicationProvider.getApplicationContext());
        // The values are in EXIF text form: rationals as num/den, GPS positions as three rationals
        // for degrees, minutes and seconds, and the hemisphere in a separate ref tag.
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
        // 48/1, 51/1 and 2376/100 become 48°, 51' and 23.76", followed by the N from the ref.
        assertEquals("48° 51' 23.76\" N", activity.latitudeInput.getText().toString());
        // A W longitude is shown with a minus sign as well as the W.
        assertEquals("-2° 21' 7.56\" W", activity.longitudeInput.getText().toString());
        // Flash 25 and orientation 6 are shown as named entries, not as their numbers.
        assertEquals("Auto, fired", activity.flashInput.getText().toString());
        assertEquals("Rotate 90 CW", activity.orientationInput.getText().toString());
        // 28/10 shows as 2.8 and 300/1 as 300.0, the text of the double.
        assertEquals("2.8", activity.apertureInput.getText().toString());
        assertEquals("300.0", activity.xResolutionInput.getText().toString());
        // Exposure bias keeps its num/den form, so -1/3 is not turned into a decimal.
        assertEquals("-1/3", activity.exposureBiasInput.getText().toString());
        assertEquals("photo.jpg", activity.fileNameInput.getText().toString());
        assertEquals("image/jpeg", activity.imageFormatInput.getText().toString());
        // The width comes from the 40 by 30 image that jpeg wrote.
        assertEquals("40", activity.imageWidthInput.getText().toString());
        // Missing tags: a dropdown shows Unknown, a text field stays empty.
        assertEquals("Unknown", activity.whiteBalanceInput.getText().toString());
        assertEquals("", activity.lensModelInput.getText().toString());
    }

    @Test
    public void previewsJpeg2000ThroughItsDecoder() throws Exception {
        File root = TestStorage.register(ApplicationProvider.getApplicationContext());
        File jp2 = new File(root, "scan.jp2");
        // A 24 by 16 image written with the JAI JPEG 2000 writer, so the file is a real JPEG 2000
        // stream and not a renamed JPEG.
        BufferedImage image = new BufferedImage(24, 16, BufferedImage.TYPE_INT_RGB);
        ImageWriter writer = new J2KImageWriterSpi().createWriterInstance();
        try (FileImageOutputStream out = new FileImageOutputStream(jp2)) {
            writer.setOutput(out);
            writer.write(image);
        }
        ImageDetailsActivity activity = open(jp2);
        // The preview is decoded separately from the tags, so the test waits again until the
        // drawable is set.
        TestStorage.waitFor(() -> activity.previewImage.getDrawable() != null);
        // After a successful decode, both the error view and the preview spinner are hidden.
        assertEquals(View.GONE, activity.binding.imageError.getVisibility());
        assertEquals("scan.jp2", activity.fileNameInput.getText().toString());
        assertEquals(View.GONE, activity.binding.imageProgress.getVisibility());
    }

    @Test
    public void unreadableFileSetsLoadFailedAndHidesSpinner() throws Exception {
        File root = TestStorage.register(ApplicationProvider.getApplicationContext());
        // A folder under an image's name: its name is known but its content cannot be opened.
        File broken = new File(root, "broken.jpg");
        // The directory must be created, or the test would not be exercising an unreadable file.
        assertTrue(broken.mkdir());
        ImageDetailsActivity activity = open(broken);
        // The failure is recorded, the spinner is hidden anyway, and no rows are added.
        assertTrue(activity.loadFailed);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertTrue(activity.detailEntries.isEmpty());
    }

    @Test
    public void rationalAndGpsTextRules() {
        // 1 divided by 250 is 0.004.
        assertEquals(0.004, ImageDetailsActivity.parseRational("1/250"), 1e-12);
        // Only the first of several comma-separated rationals is read, so 72/1,72/1 gives 72.
        assertEquals(72.0, ImageDetailsActivity.parseRational("72/1,72/1"), 0);
        // A zero denominator gives infinity rather than an exception, since the division is done
        // in floating point.
        assertTrue(Double.isInfinite(ImageDetailsActivity.parseRational("1/0")));
        try {
            // Text without a slash throws ArrayIndexOutOfBoundsException, so callers must pass
            // num/den text.
            ImageDetailsActivity.parseRational("72");
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
        // For 37.7749: 37 degrees; 0.7749 × 60 = 46.494, so 46 minutes; 0.494 × 60 = 29.64
        // seconds; and N because the value is positive.
        assertEquals("37° 46' 29.64\" N", ImageDetailsActivity.toDmsString(37.7749, false));
        // The second argument picks E and W instead of N and S. A negative value keeps its minus
        // sign and gets W.
        assertEquals("-122° 25' 9.84\" W", ImageDetailsActivity.toDmsString(-122.4194, true));
        // -0.5 gives 0 degrees and 30 minutes, with zero seconds written as .00, and S because it
        // is negative.
        assertEquals("0° 30' .00\" S", ImageDetailsActivity.toDmsString(-0.5, false));
        // The text round-trips; the sign comes from the hemisphere the caller reads.
        assertEquals(37.7749, ImageDetailsActivity.parseGpsCoordinate(ImageDetailsActivity.toDmsString(37.7749, false), true), 1e-6);
        assertEquals(-122.4194, ImageDetailsActivity.parseGpsCoordinate(ImageDetailsActivity.toDmsString(-122.4194, true), false), 1e-6);
        assertEquals(-0.5, ImageDetailsActivity.parseGpsCoordinate("0° 30' .00\" S", false), 1e-9);
        // The value is written over a power of ten: 0.004 is 4/1000, 2.5 is 25/10, and even 1.0
        // keeps the denominator 10.
        assertEquals("4/1000", ImageDetailsActivity.toRationalString(0.004));
        assertEquals("25/10", ImageDetailsActivity.toRationalString(2.5));
        assertEquals("10/10", ImageDetailsActivity.toRationalString(1.0));
    }
}
