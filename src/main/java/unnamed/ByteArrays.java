/*
 * Shared byte arrays.
 */
package unnamed;

public final class ByteArrays {
    /**
     * This empty array is the starting data of each new ByteArrayBuffer.
     */
    public static final byte[] DEFAULT = new byte[0];

    private ByteArrays() {
    }
}
