/*
 * A key that a kind 4 map builder was given twice, with the first and the later value, kept until
 * buildOrThrow turns it into an exception.
 */
package unnamed;

public class DuplicateEntry {
    public final Object key;
    public final Object value1;
    public final Object value2;

    public DuplicateEntry(Object key, Object value1, Object value2) {
        this.key = key;
        this.value1 = value1;
        this.value2 = value2;
    }

    public RuntimeException toException() {
        return new IllegalArgumentException("Multiple entries with same key: " + key + "=" + value1 + " and " + key + "=" + value2);
    }
}
