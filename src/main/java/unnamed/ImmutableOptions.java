/*
 * A read-only snapshot of an option bag; later changes to the source do not show here.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImmutableOptions {
    public final Map<Object, Object> options;

    private ImmutableOptions(Map<Object, Object> options) {
        this.options = options;
    }

    public static ImmutableOptions from(MutableOptions source) {
        return new ImmutableOptions(Collections.unmodifiableMap(new HashMap<>(source.options)));
    }
}
