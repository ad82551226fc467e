// Stand-in for the billing client's acknowledge-purchase callback.
package app.support;

public interface AcknowledgeListener {
    void onAcknowledgePurchaseResponse(BillingResult result);
}
