// Stand-in for the billing client's helper: response codes from intents, and warnings.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public final class zzb {
    // 6 (error) when there is no intent; 0 (ok) when the intent carries no code.
    public static int zzc(Intent intent, String tag) {
        if (intent == null) {
            zzk(tag, "Got null intent!");
            return 6;
        }
        Bundle extras = intent.getExtras();
        return extras == null ? 0 : extras.getInt("RESPONSE_CODE", 0);
    }

    public static void zzk(String tag, String msg) {
        Log.w(tag, msg);
    }
}
