/*
 * Shared precondition helpers: argument checks, wrong-state failures and uninitialized
 * property failures. Each helper throws; none returns after a failed check.
 */
package unnamed;

public class Checks {
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void failWithState(Object state, String prefix) {
        throw new IllegalStateException(prefix + state);
    }

    public static void throwUninitializedProperty(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
