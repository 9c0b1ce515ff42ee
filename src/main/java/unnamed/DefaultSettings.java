/*
 * Builds one CaptureSettings from fresh parts: an empty item list, an immutable snapshot of newly
 * created options, -1, an empty extras list and a tag map copied from a newly created mutable one.
 * config is fixed at construction.
 */
package unnamed;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class DefaultSettings {

    public final CaptureSettings config;

    public DefaultSettings() {
        HashSet itemSet = new HashSet<>();
        MutableOptions options = MutableOptions.create();
        ArrayList extraList = new ArrayList<>();
        TagMap sourceTags = MutableTagMap.create();
        ArrayList items = new ArrayList<>(itemSet);
        ImmutableOptions immutableOptions = ImmutableOptions.from(options);
        ArrayList extras = new ArrayList<>(extraList);
        // Copy the tag entries into a fresh map.
        ArrayMap map = new ArrayMap<>();
        ArrayMap tags = sourceTags.tags;
        for (String key : (Set<String>) tags.keySet()) {
            map.put(key, tags.get(key));
        }
        // The TagMap is built over the new ArrayMap, so it never shares sourceTags.tags with the
        // mutable source.
        TagMap tagCopy = new TagMap(map);
        this.config = new CaptureSettings(items, immutableOptions, -1, extras, tagCopy);
    }
}
