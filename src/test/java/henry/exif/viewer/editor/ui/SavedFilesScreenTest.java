package henry.exif.viewer.editor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.externalstorage.ExternalStorageProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import henry.exif.viewer.editor.R;
import henry.exif.viewer.editor.TestStorage;
import util.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class SavedFilesScreenTest {

    Context context = ApplicationProvider.getApplicationContext();
    File root;

    @Before
    public void setUp() {
        root = TestStorage.register(context);
    }

    /** Records a document as a save or an export does: the count goes up, its URI under the count. */
    void record(File file) {
        int count = AppHelper.getSavedCount(context) + 1;
        AppHelper.setSavedCount(context, count);
        AppHelper.savePreference(context, String.valueOf(count), ExternalStorageProvider.documentUri(file).toString());
    }

    File csv(String name) throws Exception {
        File file = new File(root, name);
        try (FileWriter out = new FileWriter(file)) {
            out.write("Tag,Value\nMake,Acme\n");
        }
        return file;
    }

    /** The list's rows after a layout pass. */
    static List<View> rows(OutputActivity activity) {
        RecyclerView list = activity.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static String name(View row) {
        return ((TextView) row.findViewById(R.id.name)).getText().toString();
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the latest dialog; its listener runs from the main looper. */
    static void press(int button) {
        TestStorage.tap(latestDialog().getButton(button));
    }

    @Test
    public void processedFilesCardOpensSavedFilesScreen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.binding.cardTop.performClick();
        assertEquals(OutputActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsNewestFirstSkipsMissingAndShowsEmptyState() throws Exception {
        OutputActivity empty = Robolectric.buildActivity(OutputActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());
        assertEquals(context.getString(R.string.no_files_yet), empty.emptyView.getText().toString());
        assertEquals(View.GONE, empty.recyclerView.getVisibility());

        File gone = csv("gone.csv");
        record(gone);
        gone.delete();
        OutputActivity onlyMissing = Robolectric.buildActivity(OutputActivity.class).setup().get();
        assertEquals(View.VISIBLE, onlyMissing.emptyView.getVisibility());

        record(TestStorage.jpeg(root, "first.jpg"));
        record(csv("second.csv"));
        OutputActivity activity = Robolectric.buildActivity(OutputActivity.class).setup().get();
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        List<View> rows = rows(activity);
        assertEquals(2, rows.size());
        assertEquals("second.csv", name(rows.get(0)));
        assertEquals("first.jpg", name(rows.get(1)));
        assertEquals("20 B", ((TextView) rows.get(0).findViewById(R.id.size)).getText().toString());
    }

    @Test
    public void tappingImageOpensItInDetailsScreen() throws Exception {
        File photo = TestStorage.jpeg(root, "photo.jpg");
        record(photo);
        OutputActivity activity = Robolectric.buildActivity(OutputActivity.class).setup().get();
        rows(activity).get(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ExternalStorageProvider.documentUri(photo), started.getParcelableExtra("uri"));
    }

    @Test
    public void tappingCsvSharesItOrOffersTheStore() throws Exception {
        File table = csv("table.csv");
        record(table);
        OutputActivity activity = Robolectric.buildActivity(OutputActivity.class).setup().get();
        View row = rows(activity).get(0);

        // No app takes text/csv: the alert offers the store.
        row.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog alert = latestDialog();
        assertEquals(context.getString(R.string.go_to_store), alert.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        press(DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith(context.getString(R.string.rate_us_play_store)));

        // With an app for it, the file is sent as a stream.
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "some.viewer";
        viewer.activityInfo.name = "some.viewer.Send";
        shadowOf(context.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/csv"), viewer);
        row.performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/csv", send.getType());
        assertEquals(ExternalStorageProvider.documentUri(table), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteIconAsksThenDeletesTheFile() throws Exception {
        File keep = TestStorage.jpeg(root, "keep.jpg");
        File drop = csv("drop.csv");
        record(keep);
        record(drop);
        OutputActivity activity = Robolectric.buildActivity(OutputActivity.class).setup().get();
        View icon = rows(activity).get(0).findViewById(R.id.delete_audio);

        icon.performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(drop.exists());
        assertEquals(2, rows(activity).size());

        icon.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(drop.exists());
        assertTrue(keep.exists());
        List<View> rows = rows(activity);
        assertEquals(1, rows.size());
        assertEquals("keep.jpg", name(rows.get(0)));
    }

    @Test
    public void rowsOutlastOutsideDeletesAndTapsBeforeLayout() throws Exception {
        File outside = csv("outside.csv");
        File keep = TestStorage.jpeg(root, "keep.jpg");
        File drop = csv("drop.csv");
        record(outside);
        record(keep);
        record(drop);
        OutputActivity activity = Robolectric.buildActivity(OutputActivity.class).setup().get();
        List<View> rows = rows(activity);
        // Another app removes one listed file; deleting one here redraws the list.
        assertTrue(outside.delete());
        TestStorage.tap(rows.get(0).findViewById(R.id.delete_audio));
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask();
        // A tap between that delete and the next layout pass finds no row position and is dropped.
        rows.get(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        rows = rows(activity);
        assertEquals(2, rows.size());
        assertEquals("keep.jpg", name(rows.get(0)));
        assertEquals("", name(rows.get(1)));
    }

    @Test
    public void menuDeleteAsksThenDeletesAll() throws Exception {
        File photo = TestStorage.jpeg(root, "photo.jpg");
        File table = csv("table.csv");
        record(photo);
        record(table);
        OutputActivity activity = Robolectric.buildActivity(OutputActivity.class).setup().get();

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.delete));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(photo.exists() && table.exists());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.delete));
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(photo.exists() || table.exists());
        assertNull(AppHelper.getPref(context, "1"));
        assertNull(AppHelper.getPref(context, "2"));
        assertEquals(0, rows(activity).size());
        // With nothing left the menu's delete asks nothing more.
        ShadowDialog.reset();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.delete));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void comingBackReloadsTheListAndHomeGoesBack() throws Exception {
        ActivityController<OutputActivity> controller = Robolectric.buildActivity(OutputActivity.class).setup();
        OutputActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());

        record(csv("later.csv"));
        controller.pause().stop().restart().start().resume();
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        List<View> rows = rows(activity);
        assertEquals(1, rows.size());
        assertEquals("later.csv", name(rows.get(0)));

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
