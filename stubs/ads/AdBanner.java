// Stand-in for the ad SDK's banner view: a plain coloured "Ad" placeholder that records its lifecycle.
package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class AdBanner {
    public final TextView view;
    public String state = "created";

    public AdBanner(Context context) {
        view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(255, 224, 130));
        view.setTextColor(Color.BLACK);
        view.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public void onStart() { state = "started"; }

    public void onResume() { state = "resumed"; }

    public void onPause() { state = "paused"; }

    public void onStop() { state = "stopped"; }

    public void onDestroy() { state = "destroyed"; }
}
