/*
 * Failure helpers for state (IllegalStateException) and argument (IllegalArgumentException)
 * checks. Both throw.
 */
package unnamed;

public final class Logs {
    private Logs() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void reject(String message) {
        throw new IllegalArgumentException(message);
    }
}
