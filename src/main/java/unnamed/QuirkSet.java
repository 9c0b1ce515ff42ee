/*
 * A set of quirk objects; a quirk is looked up by its class.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class QuirkSet {
    private final List<Object> quirks;

    public QuirkSet(Object... quirks) {
        this.quirks = Arrays.asList(quirks);
    }

    public boolean contains(Class<?> type) {
        return find(type) != null;
    }

    public Object find(Class<?> type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
