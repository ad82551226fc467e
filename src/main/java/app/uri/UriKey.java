package app.uri;

/**
 * Cache key pairing a char array with its populated length and a cached hash.
 *
 * <p>{@link #equals} compares the populated chars to guard against
 * hash collisions.</p>
 */
public final class UriKey {
    /** Referenced, not copied. */
    public final char[] data;

    /** Populated element count of {@link #data}. */
    public final int length;

    /** Cached hash. See {@link #hashCode()}. */
    public final int hash;

    /**
     * Creates a key with a pre-computed hash.
     *
     * @param data   the char array to reference
     * @param length populated element count of {@code data}
     * @param hash   pre-computed hash
     */
    public UriKey(final char[] data, final int length, final int hash) {
        // The hash must equal what UriKey(data, length) computes for the same chars. equals
        // ignores the hash, so a mismatch would place equal keys in different buckets.
        this.data = data;
        this.length = length;
        this.hash = hash;
    }

    /**
     * Creates a key and computes its hash from the chars.
     *
     * @param data   the char array to hash
     * @param length populated element count of {@code data}
     */
    public UriKey(final char[] data, final int length) {
        // The array is kept by reference. Changing its first length chars while the key sits in a
        // map changes equals but not the cached hash.
        this.data = data;
        this.length = length;
        int hash;
        // Even at length 0 this branch reads data[0], so data needs at least one element.
        if (length <= 8) {
            /* Short keys: hash every char */
            hash = data[0];
            for (int i = 1; i < length; ++i)
                hash = hash * 31 + data[i];
        } else {
            /* Long keys: sample chars at a growing stride, then mix in the last four */
            hash = data[0] ^ length;
            final int limit = length - 4;
            // For length 12, limit is 8 and the stride grows 2, 3, 4, so indices 2, 4 and 7 are
            // sampled. Then indices 8 to 11 are mixed in, along with index 0.
            for (int i = 2, sk = 2; i < limit; i += sk, ++sk)
                hash = (hash * 31) + data[i];
            hash = (((data[limit] << 2) + data[limit + 1]) ^ (hash * 31))
                   * 31 + (data[limit + 2] << 2);
            hash = data[limit + 3] ^ hash;
        }
        this.hash = hash;
    }

    @Override
    public int hashCode() { return hash; }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (o == null || o.getClass() != UriKey.class) return false;
        final UriKey k = (UriKey) o;
        if (k.length != this.length) return false;
        // Only the first length chars are compared, so arrays of different capacity can still be
        // equal.
        for (int i = 0; i < length; ++i) if (data[i] != k.data[i]) return false;
        return true;
    }

    /**
     * Returns a concise debug representation showing the cached hash.
     *
     * @return {@code "{URI, hash: 0x...}"}
     */
    @Override
    public String toString() {
        return "{URI, hash: 0x" + Integer.toHexString(hash) + "}";
    }
}
