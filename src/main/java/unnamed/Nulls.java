/*
 * Null checks that throw NullPointerException.
 */
package unnamed;

public final class Nulls {
    private Nulls() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
