// Stand-in for the billing client's purchases-updated callback.
package app.support;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List purchases);
}
