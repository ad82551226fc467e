// Stand-in for the request queue's cache entry.
package volley;

public final class Entry {
}
