package app.uri;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator that yields a single value exactly once, then stops.
 */
public final class SingleValueIterator implements Iterator<Object> {

    public final String value;
    /**
     * This flag is public, and setting it back to false lets the same value be yielded again.
     */
    public boolean consumed = false;

    /**
     * @param value the single string value to yield on first
     *              {@link #next()} call
     */
    public SingleValueIterator(final String value) {
        this.value = value;
    }

    @Override
    public boolean hasNext() { return !consumed; }

    @Override
    public Object next() {
        // A second call throws, as the Iterator contract requires. A null value still counts as
        // one element.
        if (consumed) throw new NoSuchElementException();
        consumed = true;
        return value;
    }

    /** Unsupported. */
    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
