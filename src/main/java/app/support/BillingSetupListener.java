/*
 * Callback interface with two methods: one takes the setup BillingResult, the other takes no
 * arguments.
 */
package app.support;

public interface BillingSetupListener {
	void onBillingSetupFinished(BillingResult billingResult);
	void onBillingServiceDisconnected();
}
