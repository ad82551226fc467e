// Stand-in for the billing client's log record.
package com.google.android.gms.internal.play_billing;

public final class zziv {
    public final zzio info;
    public final zzhy failure;
    public final zzic purchase;

    public zziv(zzio info, zzhy failure, zzic purchase) {
        this.info = info;
        this.failure = failure;
        this.purchase = purchase;
    }

    public static zziu zzv() {
        return new zziu();
    }

    @Override
    public String toString() {
        return failure != null ? failure.toString() : purchase != null ? "purchase" : "empty";
    }
}
