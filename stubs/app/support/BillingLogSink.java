// Stand-in for the billing client's log uploader: writes each log entry to the Android log.
package app.support;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.play_billing.zziv;

public final class BillingLogSink {
    public final Context context;

    public BillingLogSink(Context context) {
        this.context = context;
    }

    public void log(zziv entry) {
        Log.d("BillingLogger", String.valueOf(entry));
    }
}
