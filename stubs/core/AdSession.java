// Stand-in for the ad SDK's ad session: a weak reference to the ad's view.
package core;

import android.view.View;

import java.lang.ref.WeakReference;

public final class AdSession {
    public final WeakReference<View> adViewRef;

    public AdSession(View adView) {
        this.adViewRef = new WeakReference<>(adView);
    }
}
