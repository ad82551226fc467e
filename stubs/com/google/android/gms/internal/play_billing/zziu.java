// Stand-in for the billing client's log record builder.
package com.google.android.gms.internal.play_billing;

public final class zziu {
    public zzio info;
    public zzhy failure;
    public zzic purchase;

    public zziu zzk(zzio info) {
        this.info = info;
        return this;
    }

    public zziu zzi(zzhy failure) {
        this.failure = failure;
        return this;
    }

    public zziu zzj(zzic purchase) {
        this.purchase = purchase;
        return this;
    }

    public zziv zzc() {
        return new zziv(info, failure, purchase);
    }
}
