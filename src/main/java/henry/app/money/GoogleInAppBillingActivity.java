/*
 * Shows the remove-ads screen and answers whether ads should appear. onCreate loads the layout,
 * creates the billing connector and gives both buttons a PurchasePrompt that differs only in its
 * type number. shouldShowAds asks the connector for the purchase state of the remove-ads product.
 */
package henry.app.money;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.limurse.iap.IapConnector;

import ads.PurchasePrompt;
import henry.exif.viewer.editor.R;

/**
 * The remove-ads screen: Buy starts the purchase through the billing connector, Close leaves.
 */
public class GoogleInAppBillingActivity extends AppCompatActivity {
    /**
     * Product id of the remove-ads purchase, the one shouldShowAds checks.
     */
    public static final String REMOVE_ADS = "exif.editor.remove_ads";
    public IapConnector iapConnector;

    /**
     * Ads stay on until the billing service reports the remove-ads product as bought.
     */
    public static boolean shouldShowAds(Activity activity) {
        return !IapConnector.isPurchased(REMOVE_ADS);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below; otherwise they find no
        // buttons and the listener calls fail on null.
        setContentView(R.layout.activity_billing);
        iapConnector = new IapConnector(this);
        // DeferredTask type 8 buys; 9, which no case of it takes, reaches its default branch and
        // closes this screen (type 0 is the billing client's result delivery).
        findViewById(R.id.buy_button).setOnClickListener(new PurchasePrompt(this, 8));
        findViewById(R.id.close_button).setOnClickListener(new PurchasePrompt(this, 9));
    }
}
