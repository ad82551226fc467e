// Stand-in for the billing client's purchases broadcast receiver.
package app.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.play_billing.zzaf;
import com.google.android.gms.internal.play_billing.zzb;

public final class PurchasesReceiver extends BroadcastReceiver {
    public final ResourceChain manager;
    public final PurchasesUpdatedListener purchasesUpdatedListener;
    public final ResourceChain listenerChain;
    // Guarded by this receiver's lock in ResourceChain.
    public boolean registered;

    public PurchasesReceiver(ResourceChain manager, PurchasesUpdatedListener listener, ResourceChain listenerChain) {
        this.manager = manager;
        this.purchasesUpdatedListener = listener;
        this.listenerChain = listenerChain;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Passes on the broadcast's response code; no purchase data is carried here.
        if (purchasesUpdatedListener != null) {
            int code = zzb.zzc(intent, "BillingBroadcastManager");
            purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(code, ""), zzaf.zzk());
        }
    }
}
