/*
 * Runs the app's screens headless under Robolectric from a main method and records what they show.
 * main runs the nested Screens test through JUnit, prints the trace of each failure and exits with
 * 0 or 1 according to the result. Screens opens the home screen. Only if the image property names
 * a file does it copy that file into the registered storage folder, pass its document URI to the
 * home screen's pick handler, and open the details activity from the intent that handler started.
 * show, save, findScroll and printTexts turn each screen into PNG files and a printed list of its
 * visible texts.
 */
package henry.exif.viewer.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.externalstorage.ExternalStorageProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import henry.exif.viewer.editor.ui.ImageDetailsActivity;
import henry.exif.viewer.editor.ui.MainActivity;

/**
 * The start command: runs the app in its host, Robolectric. It opens the home screen as the
 * launcher does and, given -Dimage=photo.jpg, picks that file the way the home screen does and
 * opens its details. Each screen is saved as a PNG under target/screens/ and its texts printed.
 * Not part of the test run.
 */
public final class AppStart {

    public static void main(String[] args) {
        // Running through JUnitCore gives Screens its Robolectric runner and Android environment,
        // which a plain main method does not have.
        Result result = JUnitCore.runClasses(Screens.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code tells a calling script whether every screen was produced without failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screens {
        @Test
        public void run() throws Exception {
            // setup takes the activity through create, start, resume and visible, as a launch from
            // the launcher does.
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            show(home, "home");
            // The empty default means the property was not given, so only the home screen is
            // recorded.
            String image = System.getProperty("image", "");
            if (image.isEmpty()) {
                return;
            }
            // The picked file lives in the device storage stand-in and arrives as its document URI.
            File picked = new File(TestStorage.register(home), new File(image).getName());
            // No replace option is passed, so the copy fails if the folder already holds a file
            // with that name.
            Files.copy(new File(image).toPath(), picked.toPath());
            ArrayList<String> uris = new ArrayList<>();
            uris.add(ExternalStorageProvider.documentUri(picked).toString());
            MainActivity.handlePickedImage(home, uris);
            // A null intent means the handler started nothing for this file, so the home screen as
            // it now looks is saved instead.
            Intent details = shadowOf(home).getNextStartedActivity();
            if (details == null) {
                show(home, "home_after_pick");
                return;
            }
            // Building with the captured intent gives the details screen the same extras that the
            // handler put on it.
            ImageDetailsActivity activity = Robolectric.buildActivity(ImageDetailsActivity.class, details).setup().get();
            // Details load on a background executor, so the capture waits until entries arrive or
            // the load reports failure.
            TestStorage.waitFor(() -> !activity.detailEntries.isEmpty() || activity.loadFailed);
            show(activity, "details");
        }
    }

    /**
     * Saves the window as a PNG, and a scrolling form at its full height too, then prints every
     * text shown.
     */
    static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view is the whole window, so this image shows exactly what fits on screen.
        save(root, root.getWidth(), root.getHeight(), name);
        ScrollView scroll = findScroll(root);
        // The scroll's first child is the form at its full laid-out height, which is taller than
        // the window when it scrolls. The second image therefore shows what the window clips.
        if (scroll != null && scroll.getChildCount() > 0) {
            View form = scroll.getChildAt(0);
            save(form, form.getWidth(), form.getHeight(), name + "_form");
        }
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        printTexts(root);
    }

    static void save(View view, int width, int height, String name) throws Exception {
        // Math.max keeps both sides at least 1, because createBitmap throws for a zero size, which
        // a view not yet laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        // A white fill first, so views without a background are drawn over white rather than
        // transparent pixels.
        bitmap.eraseColor(0xffffffff);
        view.draw(new Canvas(bitmap));
        File folder = new File("target/screens");
        // mkdirs does nothing when the folder exists. The path is relative to the working folder
        // of the run.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static ScrollView findScroll(View view) {
        // The search is depth-first in child order, so the first ScrollView reached wins, and that
        // includes the root itself.
        if (view instanceof ScrollView) {
            return (ScrollView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ScrollView found = findScroll(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void printTexts(View view) {
        // An invisible or gone view skips its whole subtree, so texts inside hidden panels are not
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Line breaks become spaces so that each text prints on one line under its screen's
            // heading.
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
