// Stand-in for the transport library's destination context.
package com.google.android.datatransport.runtime;

/**
 * Empty here; the library's context carries a backend name, extras and a priority.
 */
public final class TransportContext {
}
