/*
 * A tag map that starts empty over its own fresh ArrayMap.
 */
package unnamed;

import android.util.ArrayMap;

public final class MutableTagMap extends TagMap {
    private MutableTagMap(ArrayMap tags) {
        super(tags);
    }

    public static MutableTagMap create() {
        return new MutableTagMap(new ArrayMap<>());
    }
}
