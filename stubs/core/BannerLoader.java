// Stand-in for the ad SDK's banner loader: pairs an activity and container with a banner.
package core;

import android.app.Activity;
import android.widget.LinearLayout;

import ads.BannerHost;
import banner.FallbackBanner;

public final class BannerLoader {
    public final Activity activity;
    public final LinearLayout container;
    public final FallbackBanner bannerAd;
    public BannerHost host;

    public BannerLoader(Activity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
        this.bannerAd = container == null ? null : new FallbackBanner(activity, container);
    }
}
