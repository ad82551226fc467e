/*
 * Robolectric tests of MainActivity, the home screen. They cover its layout and menu, the file
 * size limit derived from total device memory, and image selection through a location dialog and
 * the document picker. They also cover the menu intents, the in-app language list below Android
 * 13, and the rate prompt kept in the "apprater" preferences. The static helpers start,
 * setTotalMemory, choose, menu and pick are shared by the tests. setTotalMemory must run before
 * start because the limit is worked out at start. Global state changed by a test (SDK_INT,
 * application locales) is put back in a finally block.
 */
package henry.exif.viewer.editor.ui;

import static henry.exif.viewer.editor.TestStorage.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.test.core.app.ApplicationProvider;

import com.android.externalstorage.ExternalStorageProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.RandomAccessFile;

import henry.exif.viewer.editor.R;
import henry.exif.viewer.editor.TestStorage;
import util.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    static MainActivity start() {
        // setup drives the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void setTotalMemory(long bytes) {
        Context context = ApplicationProvider.getApplicationContext();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = bytes;
        // Only totalMem is set on the shadow's MemoryInfo; the other fields keep their defaults.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    static void choose(AlertDialog dialog, int entry) {
        dialog.getListView().performItemClick(null, entry, entry);
        // The click is passed with position and id both equal to entry. The main looper is idled
        // so the dismiss has happened before the dialog is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    static Intent menu(MainActivity activity, int id) {
        // The item must be handled; the returned intent is null when the item shows a dialog or
        // finishes instead of starting an activity.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(id)));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsWithToolbarCardsMenuAndAdArea() {
        MainActivity activity = start();
        assertSame(activity.binding.toolbar, activity.findViewById(R.id.toolbar));
        assertNotNull(activity.getSupportActionBar());
        assertEquals(View.VISIBLE, activity.binding.cardTop.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.cardBottom.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_layout).getVisibility());
        // The logo is a sixth of the screen width and 1.5 times as tall.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // The width is divided by 6 before multiplying, so a 1080-pixel screen gives 180 wide and
        // 180 * 3 / 2 = 270 tall.
        assertEquals(width / 6, activity.binding.logoImage.getLayoutParams().width);
        assertEquals(width / 6 * 3 / 2, activity.binding.logoImage.getLayoutParams().height);
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals(8, menu.size());
        assertNotNull(menu.findItem(R.id.remove_ads));
    }

    @Test
    public void fileSizeLimitIsWorkedOutOnceFromTotalMemory() {
        // 3L << 30 is 3221225472 bytes, which maps to a 30 MB limit.
        setTotalMemory(3L << 30);
        MainActivity activity = start();
        assertEquals(30f, AppHelper.getFileSizeLimit(activity), 0);
        // 3.6 GB rounds up to the 4 GB step; a later start keeps the stored limit all the same.
        setTotalMemory(3900000000L);
        start();
        // The first activity is read again because the limit comes from stored preferences, not
        // from the newer memory figure.
        assertEquals(30f, AppHelper.getFileSizeLimit(activity), 0);
    }

    @Test
    public void memoryAboveEveryStepGetsTheLastLimitAndSmallImagesOpen() throws Exception {
        File root = TestStorage.register(ApplicationProvider.getApplicationContext());
        // 12L << 30 bytes is past every memory step, so the last limit of 125 MB applies.
        setTotalMemory(12L << 30);
        MainActivity activity = start();
        assertEquals(125f, AppHelper.getFileSizeLimit(activity), 0);
        pick(activity, activity.binding.actionButton, 0, TestStorage.jpeg(root, "small.jpg"));
        assertEquals(ImageDetailsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the view, chooses the dialog's entry and answers the system picker with the file. */
    static Intent pick(MainActivity activity, View select, int entry, File file) {
        tap(select);
        choose((AlertDialog) ShadowDialog.getLatestDialog(), entry);
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.getAction());
        assertEquals("image/*", request.getType());
        // The picker is answered with a document Uri plus a read grant, as the system picker would
        // give. The request is returned so callers can check its extras.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .setData(ExternalStorageProvider.documentUri(file)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        return request;
    }

    @Test
    public void selectPicksAnImageAndChecksItsSize() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File root = TestStorage.register(context);
        // A single primary volume described as "Internal" makes the location dialog list exactly
        // two entries.
        shadowOf(context.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "primary", root, "Internal", Process.myUserHandle(), "mounted").setIsPrimary(true).build());
        setTotalMemory(2L << 30);
        MainActivity activity = start();
        File photo = TestStorage.jpeg(root, "photo.jpg");

        // Entry 0 plus one per storage volume; entry 1 opens the picker on that volume.
        tap(activity.binding.actionButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        assertEquals("Default location", dialog.getListView().getAdapter().getItem(0));
        assertEquals("Internal storage", dialog.getListView().getAdapter().getItem(1));
        // The positive button only closes the dialog; no picker is started.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent request = pick(activity, activity.binding.cardBottom, 1, photo);
        // Entry 1 starts the picker at an initial Uri of the external storage provider for that
        // volume.
        assertEquals(ExternalStorageProvider.AUTHORITY,
                ((Uri) request.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI)).getAuthority());
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(ExternalStorageProvider.documentUri(photo), details.getParcelableExtra("uri"));

        // 2 GB of memory allows files below 20 MB.
        File large = new File(root, "large.jpg");
        try (RandomAccessFile out = new RandomAccessFile(large, "rw")) {
            // setLength gives a file of exactly 20971520 bytes with no image content. The test
            // expects the file-too-large dialog and no details screen, so a file at the 20 MB
            // limit itself is turned away.
            out.setLength(20L << 20);
        }
        pick(activity, activity.binding.actionButton, 0, large);
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertEquals(activity.getString(R.string.file_too_large),
                ((TextView) info.findViewById(android.R.id.message)).getText().toString());

        // The file is created and then deleted, so its document Uri points at nothing and a toast
        // is expected instead of a screen.
        File gone = TestStorage.jpeg(root, "gone.jpg");
        assertTrue(gone.delete());
        pick(activity, activity.binding.actionButton, 0, gone);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.file_does_not_exists), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuItemsOpenTheirPagesAndDialogs() {
        MainActivity activity = start();
        String storePage = activity.getString(R.string.rate_us_play_store) + activity.getPackageName();

        // Without an email app the contact item explains so; with one it offers a chooser.
        assertNull(menu(activity, R.id.action_contact_us));
        android.app.AlertDialog noEmail = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.prompt_email_client_not_found), shadowOf(noEmail).getMessage());
        tap(noEmail.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(noEmail.isShowing());
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "mail.app";
        mail.activityInfo.name = "mail.app.Compose";
        // Registering a handler for ACTION_SENDTO on "mailto:" makes the second tap start a
        // chooser wrapping that email intent.
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail);
        Intent chooser = menu(activity, R.id.action_contact_us);
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("mailto:", email.getDataString());

        Intent share = menu(activity, R.id.action_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The store page is the rate_us_play_store string followed by the package name; the share
        // text must end with a newline and then that page.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + storePage));

        Intent rate = menu(activity, R.id.action_rate_us);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(storePage, rate.getDataString());
        assertEquals(activity.getString(R.string.more_apps_play_store), menu(activity, R.id.action_more_apps).getDataString());
        assertEquals(activity.getString(R.string.privacy_policy), menu(activity, R.id.action_privacy_policy).getDataString());
        Intent language = menu(activity, R.id.action_language);
        // At the default SDK level, the language item opens the system per-app locale settings for
        // this package.
        assertEquals(Settings.ACTION_APP_LOCALE_SETTINGS, language.getAction());
        assertEquals("package:" + activity.getPackageName(), language.getDataString());

        assertNull(menu(activity, R.id.action_exit));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void languageListBelowAndroid13AppliesTheChoice() {
        MainActivity activity = start();
        // Forcing SDK_INT to 32 makes the language item show the in-app list instead of starting
        // an activity.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        // A new language recreates every screen AppCompat tracks, stale ones of earlier tests too.
        ((java.util.Collection<?>) ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
        try {
            assertNull(menu(activity, R.id.action_language));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            String[] names = activity.getResources().getStringArray(R.array.languages);
            assertEquals(names.length, dialog.getListView().getAdapter().getCount());
            // The last entry: the codes and the names must stay in step to the end.
            choose(dialog, names.length - 1);
            // The last list entry must map to "vi".
            assertEquals("vi", AppCompatDelegate.getApplicationLocales().toLanguageTags());

            menu(activity, R.id.action_language);
            dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // Reopening the list and pressing its positive button just closes it.
            tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            assertFalse(dialog.isShowing());
        } finally {
            // The empty locale list and SDK 35 are restored so later tests start from the same
            // state.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    /**
     * Activity from the most recent launch; launch replaces it each time.
     */
    MainActivity home;

    /** Starts the app again and returns the rate prompt if it showed. */
    android.app.AlertDialog launch() {
        // Resetting the shadow first means a dialog from an earlier launch is never taken for a
        // new one.
        ShadowAlertDialog.reset();
        home = start();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null is returned both when no alert was created and when one exists but is not showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void ratePromptFromTheSecondLaunchADayLaterAndItsAnswers() {
        SharedPreferences prefs = ApplicationProvider.getApplicationContext().getSharedPreferences("apprater", 0);
        assertNull(launch());
        // The first launch stores a launch_count of 1 and shows no prompt.
        assertEquals(1, prefs.getLong("launch_count", 0));
        assertNull(launch());
        // Backdating the first launch by 25 hours puts it past one day, so the third launch shows
        // the prompt.
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 25 * 3600 * 1000L).commit();
        String storePage = home.getString(R.string.rate_us_play_store) + home.getPackageName();

        // No thanks: closes, and the prompt comes back on the next launch.
        android.app.AlertDialog dialog = launch();
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        // No thanks leaves dontshowagain false, which is why the next launch prompts again.
        assertFalse(prefs.getBoolean("dontshowagain", false));

        dialog = launch();
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(storePage, shadowOf(home).getNextStartedActivity().getDataString());
        // Rating opens the store page and sets dontshowagain. After that a launch shows nothing
        // and leaves appRater null.
        assertTrue(prefs.getBoolean("dontshowagain", false));
        assertNull(launch());
        assertNull(home.appRater);

        // The flag is cleared by hand so the prompt shows again for the next answer.
        prefs.edit().putBoolean("dontshowagain", false).commit();
        dialog = launch();
        tap(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
        assertFalse(dialog.isShowing());
        // The neutral button also sets dontshowagain, the same as rating.
        assertTrue(prefs.getBoolean("dontshowagain", false));

        prefs.edit().putBoolean("dontshowagain", false).commit();
        dialog = launch();
        // Tapping the dialog's own view acts like rating: the store page opens, the flag is set
        // and the dialog closes.
        tap(shadowOf(dialog).getView());
        assertEquals(storePage, shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(prefs.getBoolean("dontshowagain", false));
        assertFalse(dialog.isShowing());
    }
}
