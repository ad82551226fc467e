// Stand-in for the transport library's event.
package com.google.android.datatransport.runtime;

/**
 * Empty here; the library's event carries a transport name, a payload and timestamps.
 */
public final class EventInternal {
}
