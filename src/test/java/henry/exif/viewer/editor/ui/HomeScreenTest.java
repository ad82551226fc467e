package henry.exif.viewer.editor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import henry.exif.viewer.editor.R;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void startsWithToolbarCardsMenuAndAdArea() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(activity.binding.toolbar, activity.findViewById(R.id.toolbar));
        assertNotNull(activity.getSupportActionBar());
        assertEquals(View.VISIBLE, activity.binding.cardTop.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.cardBottom.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_layout).getVisibility());
        // The logo is a sixth of the screen width and 1.5 times as tall.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width / 6, activity.binding.logoImage.getLayoutParams().width);
        assertEquals(width / 6 * 3 / 2, activity.binding.logoImage.getLayoutParams().height);
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals(8, menu.size());
        assertNotNull(menu.findItem(R.id.remove_ads));
    }
}
