// Stand-in for the ad SDK's banner fallback: where a replacement banner goes when an ad fails.
package ads;

import android.app.Activity;
import android.widget.LinearLayout;

public final class BannerFallback {
    public final Activity activity;
    public final LinearLayout container;
    public final BannerHost host;

    public BannerFallback(Activity activity, LinearLayout container, BannerHost host) {
        this.activity = activity;
        this.container = container;
        this.host = host;
    }
}
