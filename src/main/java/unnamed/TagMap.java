/*
 * Tags attached to a capture, held in the ArrayMap it is built over (not copied).
 */
package unnamed;

import android.util.ArrayMap;

public class TagMap {
    public final ArrayMap tags;

    public TagMap(ArrayMap tags) {
        this.tags = tags;
    }
}
