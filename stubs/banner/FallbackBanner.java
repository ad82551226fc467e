// Stand-in for the ad SDK's fallback banner: shows a placeholder in its container.
package banner;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.startapp.sdk.ads.banner.BannerListener;

public final class FallbackBanner {
    public final Context context;
    public final ViewGroup container;
    public BannerListener listener;

    public FallbackBanner(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    // No ad network here: the placeholder always loads and replaces what the container held.
    public void load() {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(-1, -2));
        if (listener != null) {
            listener.onReceiveAd(view);
        }
    }
}
