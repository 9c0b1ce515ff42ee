/*
 * Argument checks for collection sizes.
 */
package unnamed;

/**
 * Returns the given count unchanged when it is zero or more, and throws IllegalArgumentException
 * naming it when negative.
 */
public final class CollectionChecks {
    private CollectionChecks() {
    }

    public static int checkNonNegative(String name, int value) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
