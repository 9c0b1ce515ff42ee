/*
 * Refuses a null key or value before a kind 4 builder stores the pair.
 */
package unnamed;

public final class EntryChecks {
    private EntryChecks() {
    }

    public static void checkNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
