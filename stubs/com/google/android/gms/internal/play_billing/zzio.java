// Stand-in for the billing client's client-info log header.
package com.google.android.gms.internal.play_billing;

public final class zzio {
}
