/*
 * Argument checks for the Play services calls; each throws on a failed check.
 */
package unnamed;

public final class ArgChecks {
    private ArgChecks() {
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
