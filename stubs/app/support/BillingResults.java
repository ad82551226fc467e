// Stand-in for the billing client's shared results: the one answered when the service times out.
package app.support;

public final class BillingResults {
    public static final BillingResult timeout = new BillingResult(-3, "Billing service timed out.");
}
