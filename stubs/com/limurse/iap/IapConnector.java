// Stand-in for the in-app purchase service: it always answers unpaid.
package com.limurse.iap;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class IapConnector {
    // Only a test's own code adds to this; no app code, key, date or setting does.
    public static final Set<String> purchased = Collections.synchronizedSet(new HashSet<>());
    public final Context context;

    public IapConnector(Context context) {
        this.context = context;
    }

    // No billing service here: the purchase is not made and nothing is recorded.
    public void purchase(Activity activity, String productId, Object a, Object b) {
        Log.i("IapConnector", "Purchase of " + productId + " not completed: billing unavailable");
    }

    public static boolean isPurchased(String productId) {
        return purchased.contains(productId);
    }
}
