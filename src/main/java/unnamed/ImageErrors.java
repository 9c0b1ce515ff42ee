/*
 * Failure for an image of a format the helper cannot handle.
 */
package unnamed;

public final class ImageErrors {
    private ImageErrors() {
    }

    public static void throwIllegalArgument(String prefix, int format) {
        throw new IllegalArgumentException(prefix + format);
    }
}
