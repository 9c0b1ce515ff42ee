/*
 * The null check of the Play services calls: it throws NullPointerException with the message.
 */
package unnamed;

public final class ArgChecks {
    private ArgChecks() {
    }

    public static void checkNotNull(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }
}
