/*
 * Checks the remove-ads path. The home menu starts the billing screen only when the Play services
 * package is installed. The buy button, given an unpaid answer, records nothing and keeps ads on.
 * A purchase already in IapConnector.purchased hides the ad area and leaves no banner. The
 * purchased set is static and shared between tests, so the test that fills it clears it in a
 * finally block.
 */
package henry.exif.viewer.editor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.limurse.iap.IapConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import henry.app.money.GoogleInAppBillingActivity;
import henry.exif.viewer.editor.R;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    @Test
    public void removeAdsOpensBillingOnlyWithPlayServicesAndBuyLeavesAdsOn() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without the services package the item is still handled and returns true, but no activity
        // starts.
        assertTrue(home.onOptionsItemSelected(new RoboMenuItem(R.id.remove_ads)));
        assertNull(shadowOf(home).getNextStartedActivity());

        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // Installing a package under that name in the shadow package manager is enough for the
        // menu's check to pass.
        shadowOf(home.getPackageManager()).installPackage(playServices);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.remove_ads));
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The intent names the billing activity's class directly.
        assertEquals(GoogleInAppBillingActivity.class.getName(), intent.getComponent().getClassName());

        GoogleInAppBillingActivity billing = Robolectric.buildActivity(GoogleInAppBillingActivity.class, intent).setup().get();
        // The billing screen is built from that same intent before its buy button is clicked.
        billing.findViewById(R.id.buy_button).performClick();
        // The billing stand-in answers unpaid: nothing is recorded and ads stay due.
        assertTrue(IapConnector.purchased.isEmpty());
        assertTrue(GoogleInAppBillingActivity.shouldShowAds(billing));
        assertFalse(billing.isFinishing());
        // Only the close button finishes the billing screen; the unpaid buy left it open.
        billing.findViewById(R.id.close_button).performClick();
        assertTrue(billing.isFinishing());
    }

    @Test
    public void recordedPurchaseHidesAdArea() {
        // The purchase is added before the home screen is built, so its setup already sees it and
        // never creates a banner.
        IapConnector.purchased.add(GoogleInAppBillingActivity.REMOVE_ADS);
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(View.GONE, home.findViewById(R.id.ad_layout).getVisibility());
            assertNull(home.adManager.adBanner);
        } finally {
            IapConnector.purchased.clear();
        }
    }
}
