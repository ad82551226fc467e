// Stand-in for the SDKs' shared helpers: the television category and billing failure entries.
package util;

import app.support.BillingResult;

import com.google.android.gms.internal.play_billing.zzhy;

public final class Common {
    // Category a television-mode device reports as (see state.OutputSwitchMap).
    public static int tvCategory = 1;

    public static zzhy failureLog(int reason, int operation, BillingResult result) {
        return new zzhy(reason, operation, result.responseCode, result.debugMessage);
    }
}
