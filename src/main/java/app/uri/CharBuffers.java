package app.uri;

/**
 * Holder for reusable scratch buffers; each starts out {@code null}.
 *
 * @see CharClassTable
 */
public final class CharBuffers {

    /**
     * All buffers are public and mutable. A user must allocate before first use.
     */
    public char[] textBuffer = null;

    public char[] keyBuffer = null;

    public char[] tagBuffer = null;

    public byte[] byteBuffer = null;

}
