/*
 * One entry for MapUtils.mapOf.
 */
package unnamed;

/**
 * A fixed key and value; in mapOf a repeated key keeps its first position but takes the later
 * value.
 */
public final class KeyValuePair {
    public final String key;
    public final Object value;

    public KeyValuePair(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
