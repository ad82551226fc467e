// Stand-in for the ad SDK's banner listener.
package com.startapp.sdk.ads.banner;

import android.view.View;

public interface BannerListener {
    void onFailedToReceiveAd(View view);

    void onClick(View view);

    void onImpression(View view);

    void onReceiveAd(View view);
}
