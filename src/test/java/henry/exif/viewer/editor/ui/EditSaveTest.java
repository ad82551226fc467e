/*
 * Drives the details screen as a user would, on a JPEG that is registered afresh before each test.
 * Typing and dropdown choices mark rows changed, the date, time and map pickers fill fields, row
 * icons and Clear all empty fields, and saving writes a tagged copy into a folder chosen through
 * the document tree picker. The tests also cover the save refusals, the share intents, adding
 * another image, and the up and back keys. Dialogs are reached as ShadowDialog's latest dialog and
 * started activities through the shadow's queue, so each helper must act in the order the screen
 * opens them.
 */
package henry.exif.viewer.editor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.exifinterface.media.ExifInterface;
import androidx.test.core.app.ApplicationProvider;

import com.android.externalstorage.ExternalStorageProvider;
import com.ikovac.timepickerwithseconds.view.MyTimePickerDialog;
import com.shivtechs.maplocationpicker.LocationPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import app.storage.picker.FieldViews;
import henry.exif.viewer.editor.R;
import henry.exif.viewer.editor.TestStorage;
import util.AppHelper;

/**
 * Editing, dates, GPS, clearing, saving, sharing and adding an image on the details screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EditSaveTest {
    /**
     * The provider's folder for the current test, which holds the photo and every save folder made
     * during it.
     */
    File root;
    /**
     * Some tests replace this with a screen opened on another file. The helpers always act on
     * whichever screen is current.
     */
    ImageDetailsActivity activity;

    @Before
    public void openPhoto() throws Exception {
        // The photo carries only Make, the original date, flash 0 and x resolution, so every other
        // editable field starts empty.
        root = TestStorage.register(ApplicationProvider.getApplicationContext());
        File photo = TestStorage.jpeg(root, "photo.jpg", ExifInterface.TAG_MAKE, "Acme",
                ExifInterface.TAG_DATETIME_ORIGINAL, "2020:05:04 10:11:12", ExifInterface.TAG_FLASH, "0",
                ExifInterface.TAG_X_RESOLUTION, "72/1");
        activity = DetailsScreenTest.open(photo);
    }

    /**
     * Finds a row by its tag label. An unknown label fails the test, with the label as the
     * message.
     */
    FieldViews row(String label) {
        for (FieldViews field : activity.detailEntries) {
            if (label.equals(field.label)) {
                return field;
            }
        }
        throw new AssertionError(label);
    }

    static void press(android.app.Dialog dialog, int button) {
        // Date and time pickers are platform dialogs while the others are AppCompat dialogs. Their
        // getButton methods belong to different classes, so the cast follows the dialog's actual
        // class.
        TestStorage.tap(dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button)
                : ((android.app.AlertDialog) dialog).getButton(button));
    }

    /** Save from the menu, choose the folder through Browse and convert. */
    AlertDialog saveInto(File folder) {
        // The save menu item opens the save dialog, which is picked up as the latest dialog.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.browse).performClick();
        // Browse starts the document tree picker for a result, and the test checks that this is
        // the intent it sent.
        Intent tree = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, tree.getAction());
        // Answering with the folder's tree URI gives the dialog its destination.
        shadowOf(activity).receiveResult(tree, Activity.RESULT_OK, new Intent().setData(ExternalStorageProvider.treeUri(folder)));
        // convert starts the write. The callers then wait for its outcome, because the write
        // finishes on the background executor.
        dialog.findViewById(R.id.convert_btn).performClick();
        return dialog;
    }

    @Test
    public void editingMarksRowsChangedAndDoneHidesKeyboard() {
        // Focus comes first so that the Done action later has a focus to clear.
        activity.cameraMakerInput.requestFocus();
        activity.cameraMakerInput.setText("Other");
        // setText alone marks the row changed; no key events are needed.
        assertTrue(row("Make").changed);
        // A tap on the dropdown field opens its list; choosing an entry fills the field.
        AutoCompleteTextView flash = activity.flashInput;
        // A down and an up at the same point, 50 ms apart, make a tap, which the dropdown field
        // answers by showing its list.
        long now = SystemClock.uptimeMillis();
        flash.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        flash.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // The popup appears only once posted work has run.
        ShadowLooper.idleMainLooper();
        assertTrue(flash.isPopupShowing());
        // The popup's ListView is reached through the private mPopup field, because
        // AutoCompleteTextView has no public getter for it.
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(flash, "mPopup")).getListView();
        // Clicking position 1 through the list fills the field with the adapter's item 1.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(flash.getAdapter().getItem(1), flash.getText().toString());
        assertTrue(row("Flash").changed);
        // A row that was not touched stays unchanged.
        assertFalse(row("Model").changed);
        // Done from the keyboard takes focus away from the field.
        activity.cameraMakerInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(activity.cameraMakerInput.hasFocus());
    }

    /** Taps the date card, picks the day, checks the time picker opens at the present time, picks the time. */
    void pickDate(android.view.View card, int year, int month, int day, int hour, int minute, int second) {
        // The date card opens the date picker first; the time picker follows only after its
        // positive button.
        card.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate sets the day on the dialog without going through its widgets.
        date.updateDate(year, month, day);
        press(date, DialogInterface.BUTTON_POSITIVE);
        MyTimePickerDialog time = (MyTimePickerDialog) ShadowDialog.getLatestDialog();
        // The time picker must open at the current hour on a 24-hour clock. The caller picks a
        // zone in which the hour is 14, so a 12-hour start would show 2 and fail here.
        assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), time.picker.getCurrentHour());
        time.picker.setTime(hour, minute, second);
        press(time, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void datePickerThenTimePickerFillsTheDate() {
        // A zone where it is now 14 o'clock, so a 12-hour start would show 2.
        TimeZone zone = TimeZone.getDefault();
        int hourUtc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is floorMod(14 - hourUtc + 11, 24) - 11, which falls in -11 to +12 and makes
        // the local hour 14. At 3 UTC this gives 22 - 11 = +11, and 3 + 11 = 14. At 20 UTC it
        // gives 5 - 11 = -6, and 20 - 6 = 14.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", Math.floorMod(14 - hourUtc + 11, 24) - 11)));
        // The default zone is shared by the whole process, so it is restored in the finally block
        // even when an assertion fails.
        try {
            pickDate(activity.originalDateCard, 2012, 2, 7, 9, 5, 42);
            // The picker's month is zero-based; the tag's is not.
            assertEquals("2012:03:07 09:05:42", activity.originalDateInput.getText().toString());
            // A date pick also sets the screen's imageChanged flag.
            assertTrue(activity.imageChanged);
            // The digitized card fills only its own field. Month 11 is December, and second 1 is
            // written as 01.
            pickDate(activity.digitizedDateCard, 2015, 11, 31, 23, 59, 1);
            assertEquals("2015:12:31 23:59:01", activity.digitizedDateInput.getText().toString());
            // Model, which was not touched, stays empty and unchanged.
            assertEquals("", activity.cameraModelInput.getText().toString());
            assertFalse(row("Model").changed);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Taps the GPS card and answers the map picker it opens with the location. */
    void pickOnMap(android.view.View card, double latitude, double longitude) {
        // The GPS card starts the map picker for a result, and the test checks which activity it
        // names.
        card.performClick();
        Intent map = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LocationPickerActivity.class.getName(), map.getComponent().getClassName());
        // The answer carries the position as double extras named lat and long.
        shadowOf(activity).receiveResult(map, Activity.RESULT_OK,
                new Intent().putExtra("lat", latitude).putExtra("long", longitude));
    }

    @Test
    public void mapPickerFillsBothGpsFields() {
        pickOnMap(activity.latitudeCard, 37.7749, -122.4194);
        // One pick fills both fields, using the same text rules as toDmsString: 37.7749 becomes N
        // and -122.4194 becomes W with its minus sign.
        assertEquals("37° 46' 29.64\" N", activity.latitudeInput.getText().toString());
        assertEquals("-122° 25' 9.84\" W", activity.longitudeInput.getText().toString());
        // A pick from the latitude card tells the user the longitude was changed too, and a pick
        // from the longitude card tells them about the latitude.
        assertEquals(activity.getString(R.string.longitude_value_edited_accordingly), ShadowToast.getTextOfLatestToast());
        pickOnMap(activity.longitudeCard, 1.0, 2.0);
        assertEquals(activity.getString(R.string.latitude_value_edited_accordingly), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowIconClearsOneFieldAndClearAllAsksFirst() {
        // A row's icon empties only that row's field and marks the row changed.
        row("Make").icon.performClick();
        assertEquals("", activity.cameraMakerInput.getText().toString());
        assertTrue(row("Make").changed);
        // The date row's icon clears the date and also sets imageChanged.
        row("DateTimeOriginal").icon.performClick();
        assertEquals("", activity.originalDateInput.getText().toString());
        assertTrue(activity.imageChanged);
        // ImageWidth has no icon, so it cannot be cleared this way.
        assertNull(row("ImageWidth").icon);

        // Clear all asks first. The negative button leaves every field as it was, so flash still
        // shows No flash for the stored 0.
        activity.binding.clearAll.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        press(confirm, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("No flash", activity.flashInput.getText().toString());
        // The remove card asks in the same way. Its positive button empties all tag fields, but
        // the width of 40 stays.
        activity.removeExifCard.performClick();
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("", activity.flashInput.getText().toString());
        assertEquals("", activity.xResolutionInput.getText().toString());
        assertEquals("40", activity.imageWidthInput.getText().toString());
    }

    @Test
    public void saveWritesEditedTagsIntoTheChosenFolder() throws Exception {
        // The save goes into a new, empty folder, so listFiles afterwards holds only the saved
        // copy.
        File folder = new File(root, "Saved");
        assertTrue(folder.mkdir());
        activity.cameraMakerInput.setText("Newco");
        activity.originalDateInput.setText("2001:02:03 04:05:06");
        // More decimals than an int power of ten holds.
        activity.focalLengthInput.setText("4.333333333333333");
        // imageChanged is set directly as well as the typed fields.
        activity.imageChanged = true;
        AlertDialog dialog = saveInto(folder);
        // A saved count of 1 means the write finished and its URI was stored under key "1". Only
        // after that does the test wait for the dialog to close.
        TestStorage.waitFor(() -> AppHelper.getSavedCount(activity) == 1);
        TestStorage.waitFor(() -> !dialog.isShowing());
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The copy's name is Exif_, eight digits, an underscore, six digits and .jpg.
        assertTrue(saved[0].getName().matches("Exif_\\d{8}_\\d{6}\\.jpg"));
        ExifInterface exif = new ExifInterface(saved[0].getPath());
        assertEquals("Newco", exif.getAttribute(ExifInterface.TAG_MAKE));
        assertEquals("2001:02:03 04:05:06", exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL));
        // The focal length must come back within 1e-8, so the many decimals have to survive being
        // turned into a rational.
        assertEquals(4.333333333333333, exif.getAttributeDouble(ExifInterface.TAG_FOCAL_LENGTH, 0), 1e-8);
        // The stored value is the document URI built from the tree and the file's id, not a plain
        // file path.
        assertEquals(DocumentsContract.buildDocumentUriUsingTree(ExternalStorageProvider.treeUri(folder),
                ExternalStorageProvider.documentId(saved[0])).toString(), AppHelper.getPref(activity, "1"));
        // The success dialog's button opens the saved files screen.
        android.app.Dialog success = ShadowDialog.getLatestDialog();
        // The success dialog's positive button starts OutputActivity.
        press(success, DialogInterface.BUTTON_POSITIVE);
        assertEquals(OutputActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picks the location in the map picker, saves into a new folder and reads the copy's location back. */
    double[] pickLocationAndSave(String folderName, double latitude, double longitude) throws Exception {
        pickOnMap(activity.latitudeCard, latitude, longitude);
        File folder = new File(root, folderName);
        assertTrue(folder.mkdir());
        // The count is read first so the wait works whatever saves happened earlier in the test.
        int count = AppHelper.getSavedCount(activity);
        AlertDialog dialog = saveInto(folder);
        TestStorage.waitFor(() -> AppHelper.getSavedCount(activity) == count + 1 && !dialog.isShowing());
        // Each folder is new, so its only file is this save. getLatLong returns signed degrees,
        // taken from the hemisphere refs.
        return new ExifInterface(folder.listFiles()[0].getPath()).getLatLong();
    }

    @Test
    public void pickedLocationIsSavedWithItsHemisphere() throws Exception {
        activity = DetailsScreenTest.open(TestStorage.jpeg(root, "north_west.jpg",
                ExifInterface.TAG_GPS_LATITUDE, "51/1,30/1,252/100", ExifInterface.TAG_GPS_LATITUDE_REF, "N",
                ExifInterface.TAG_GPS_LONGITUDE, "0/1,7/1,2856/100", ExifInterface.TAG_GPS_LONGITUDE_REF, "W"));
        // The file starts north and west, and the pick is south and west, so the latitude ref must
        // follow the sign that was picked.
        double[] southWest = pickLocationAndSave("South", -33.8568, -70.6693);
        assertEquals(-33.8568, southWest[0], 1e-4);
        assertEquals(-70.6693, southWest[1], 1e-4);
        // The photo opened first has no GPS tags at all; this device writes decimals with a comma.
        activity = DetailsScreenTest.open(new File(root, "photo.jpg"));
        Locale locale = Locale.getDefault();
        // The default locale is shared by the process, so it is set only around this save and
        // restored in finally. The rationals saved under it must still read back as numbers.
        Locale.setDefault(Locale.GERMANY);
        try {
            double[] northEast = pickLocationAndSave("North", 48.8584, 2.2945);
            assertEquals(48.8584, northEast[0], 1e-4);
            assertEquals(2.2945, northEast[1], 1e-4);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void saveRules() throws Exception {
        // No change: a toast, no dialog.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        // With no change made, save shows only a toast, and no dialog is opened.
        assertEquals(activity.getString(R.string.no_change_made_to_text_fields), ShadowToast.getTextOfLatestToast());
        // A rational field that holds no number: the dialog closes and the user is told.
        File folder = new File(root, "Saved");
        assertTrue(folder.mkdir());
        // "seventy" holds no number, so turning this rational field into num/den text fails.
        activity.xResolutionInput.setText("seventy");
        AlertDialog dialog = saveInto(folder);
        TestStorage.waitFor(() -> !dialog.isShowing());
        assertEquals(activity.getString(R.string.enter_decimal_number), ShadowToast.getTextOfLatestToast());
        // The refused save writes nothing into the folder.
        assertEquals(0, folder.listFiles().length);
    }

    @Test
    public void failedSaveLeavesNoFileAndSaysSo() throws Exception {
        // A GIF named .jpg: its tags cannot be written back.
        File gif = new File(root, "named.jpg");
        java.nio.file.Files.write(gif.toPath(), java.util.Base64.getDecoder().decode(
                "R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7"));
        activity = DetailsScreenTest.open(gif);
        activity.cameraMakerInput.setText("Newco");
        File folder = new File(root, "Saved");
        assertTrue(folder.mkdir());
        AlertDialog dialog = saveInto(folder);
        TestStorage.waitFor(() -> !dialog.isShowing());
        // A failed write shows the not-saved toast, leaves the folder empty and does not raise the
        // saved count.
        assertEquals(activity.getString(R.string.file_not_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(0, folder.listFiles().length);
        assertEquals(0, AppHelper.getSavedCount(activity));
    }

    @Test
    public void unsupportedFormatOffersToShareTheDetails() throws Exception {
        File heif = new File(root, "photo.heif");
        // The content is the same JPEG that saves elsewhere, so the share offer here is decided by
        // the .heif name or the type it gives, not by the bytes.
        java.nio.file.Files.copy(new File(root, "photo.jpg").toPath(), heif.toPath());
        activity = DetailsScreenTest.open(heif);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        // The offer is a platform AlertDialog, not an AppCompat one, and its positive button
        // starts the share chooser.
        android.app.AlertDialog offer = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        press(offer, DialogInterface.BUTTON_POSITIVE);
        // The chooser wraps the send intent in EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("photo.heif"));
    }

    @Test
    public void shareSendsImageAndDetailsText() {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The image itself travels as EXTRA_STREAM, and it is the same URI the screen opened.
        assertEquals(activity.imageUri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(activity.getString(R.string.camera_maker_colon) + " Acme"));
        assertTrue(text.contains("photo.jpg"));
        // A second share sends the same text, each line once.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        assertEquals(text, shadowOf(activity).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                .getStringExtra(Intent.EXTRA_TEXT));
    }

    Intent pick(File file) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // The same intent is also the next started activity. Reading it here removes it from that
        // queue, so the read after the result returns only what the result handler starts.
        assertEquals(pick, shadowOf(activity).getNextStartedActivity());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(ExternalStorageProvider.documentUri(file)));
        // This is null when the screen refused the picked file and started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void addImageReopensOnThePickedImage() throws Exception {
        File other = TestStorage.jpeg(root, "other.jpg", ExifInterface.TAG_MAKE, "Other");
        // The menu's add button checks the size: no limit is stored yet, so the file is refused.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.add_img_btn));
        // Nothing starts and the screen stays open, because a stored limit of 0 refuses any file.
        assertNull(pick(other));
        assertFalse(activity.isFinishing());
        // The refusal is shown as an info dialog whose message is the file_too_large text.
        android.widget.TextView info = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.file_too_large), info.getText().toString());
        // The button below the form does not check.
        activity.addImageButton.performClick();
        Intent reopened = pick(other);
        // An accepted file reopens the details screen on the new URI and finishes this one.
        assertTrue(activity.isFinishing());
        assertEquals(ExternalStorageProvider.documentUri(other), reopened.getParcelableExtra("uri"));
    }

    @Test
    public void upGoesHomeAndBackFinishes() {
        // Up starts the home screen rather than only finishing this one.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Back finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
