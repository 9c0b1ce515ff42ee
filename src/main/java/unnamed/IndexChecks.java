/*
 * Failure of an index count that has run past Integer.MAX_VALUE.
 */
package unnamed;

public final class IndexChecks {
    private IndexChecks() {
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
