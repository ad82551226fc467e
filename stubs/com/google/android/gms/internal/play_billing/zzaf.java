// Stand-in for the billing client's immutable list helper.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class zzaf {
    public static <E> List<E> zzj(List<E> list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }

    public static <E> List<E> zzk() {
        return Collections.emptyList();
    }
}
