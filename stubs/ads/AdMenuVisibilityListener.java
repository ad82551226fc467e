// Stand-in for the ad SDK's menu hook: the banner steps aside while the options menu is open.
package ads;

import android.view.View;

import androidx.appcompat.app.ActionBar;

public final class AdMenuVisibilityListener implements ActionBar.OnMenuVisibilityListener {
    public final AdManager adManager;

    public AdMenuVisibilityListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onMenuVisibilityChanged(boolean isVisible) {
        if (adManager.adBanner != null) {
            adManager.adBanner.view.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
