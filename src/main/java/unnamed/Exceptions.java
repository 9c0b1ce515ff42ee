/*
 * Throwing helpers for argument and null failures.
 */
package unnamed;

public final class Exceptions {
    private Exceptions() {
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
}
