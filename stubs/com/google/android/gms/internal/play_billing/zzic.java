// Stand-in for the billing client's purchase log entry.
package com.google.android.gms.internal.play_billing;

public final class zzic {
}
