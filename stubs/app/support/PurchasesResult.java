// Stand-in for the billing client's purchases answer: a result and its purchase list.
package app.support;

import java.util.List;

public final class PurchasesResult {
    public final BillingResult billingResult;
    public final List purchases;

    public PurchasesResult(BillingResult billingResult, List purchases) {
        this.billingResult = billingResult;
        this.purchases = purchases;
    }
}
