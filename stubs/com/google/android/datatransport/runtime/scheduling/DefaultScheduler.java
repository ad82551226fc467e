// Stand-in for the transport library's scheduler: hands the event off and reports to the callback.
package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public final class DefaultScheduler {
    // Nothing is sent from here, so hand-off succeeds unless there is no event to hand off.
    public static void a(DefaultScheduler scheduler, TransportContext context, TransportScheduleCallback callback, EventInternal event) {
        // Calls back at once on the caller's thread; the library calls back later from its
        // executor.
        callback.onSchedule(event == null ? new IllegalArgumentException("No event to schedule") : null);
    }
}
