/*
 * A mutable bag of options, keyed by option.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class MutableOptions {
    public final Map<Object, Object> options = new HashMap<>();

    private MutableOptions() {
    }

    public static MutableOptions create() {
        return new MutableOptions();
    }
}
