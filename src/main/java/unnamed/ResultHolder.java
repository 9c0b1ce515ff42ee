/*
 * The map made from the first n pairs of a flat key/value array, in insertion order. A repeated
 * key keeps its first position and its last value, and is reported to the builder as a
 * DuplicateEntry so that buildOrThrow can throw it.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ResultHolder extends Result {
    private final Map<Object, Object> entries;

    private ResultHolder(Map<Object, Object> entries) {
        this.entries = entries;
    }

    public static ResultHolder create(int n, Object[] keysAndValues, ComponentHolder builder) {
        LinkedHashMap<Object, Object> entries = new LinkedHashMap<>();
        for (int i = 0; i < n; i++) {
            Object key = keysAndValues[i * 2];
            Object value = keysAndValues[i * 2 + 1];
            Object previous = entries.put(key, value);
            if (previous != null && builder != null && builder.state == null) {
                builder.state = new DuplicateEntry(key, previous, value);
            }
        }
        return new ResultHolder(entries);
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return Collections.unmodifiableMap(entries).entrySet();
    }
}
