package app.uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Size-bounded LRU cache backed by {@link LinkedHashMap} access-order mode.
 *
 * <p>The eldest entry is evicted once {@link #size()} reaches
 * {@value #MAX_ENTRIES}.</p>
 */
public final class LruMap extends LinkedHashMap<Object, Object> {
    private static final int MAX_ENTRIES = 716;

    public LruMap() {
        // Access order is true, so a get moves its entry to the end, and eviction drops the least
        // recently accessed entry.
        super(64, 0.7f, true);
    }

    @Override
    public boolean removeEldestEntry(final Map.Entry<Object, Object> eldest) {
        // This check runs after each insert, so with >= the map holds at most 715 entries once a
        // put returns.
        return size() >= MAX_ENTRIES;
    }

}
