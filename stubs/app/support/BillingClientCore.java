// Stand-in for the billing client itself: holds its broadcast manager and its logger chains.
package app.support;

public final class BillingClientCore {
    public final ResourceChain broadcastManager;
    public final ResourceChain billingLogger;

    public BillingClientCore(ResourceChain broadcastManager, ResourceChain billingLogger) {
        this.broadcastManager = broadcastManager;
        this.billingLogger = billingLogger;
    }
}
