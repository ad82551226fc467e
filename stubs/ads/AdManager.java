// Stand-in for the ad SDK's banner and interstitial manager: a plain placeholder banner while ads are due.
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import henry.app.money.GoogleInAppBillingActivity;

public final class AdManager {
    public final Activity activity;
    public final LinearLayout adLayout;
    public LinearLayout adSpace;
    public AdBanner adBanner;
    public boolean interstitialEnabled;

    public AdManager(Activity activity, LinearLayout adLayout) {
        this.activity = activity;
        this.adLayout = adLayout;
    }

    /** Shows the placeholder banner in adSpace while ads are due; otherwise hides the ad area. */
    public void loadAd() {
        if (GoogleInAppBillingActivity.shouldShowAds(activity)) {
            adBanner = new AdBanner(activity);
            adSpace.removeAllViews();
            adSpace.addView(adBanner.view);
            adLayout.setVisibility(View.VISIBLE);
        } else {
            adBanner = null;
            adLayout.setVisibility(View.GONE);
        }
    }

    /** An interstitial or back hook: nothing is shown here. */
    public void showInterstitial() {
    }
}
