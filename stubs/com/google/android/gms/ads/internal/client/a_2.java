// Stand-in for the ad SDK's client holder (carries nothing here).
package com.google.android.gms.ads.internal.client;

public final class a_2 {
}
