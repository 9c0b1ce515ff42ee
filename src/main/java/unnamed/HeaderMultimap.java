/*
 * Header names mapped to their values, both in insertion order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps each header name to a list of its values, adding a list the first time a name is put and
 * answering an empty list for a name never put.
 */
public class HeaderMultimap {
    public final Map<String, List<String>> map = new LinkedHashMap<>();

    public void put(String name, String value) {
        // Names match exactly, so CSeq and cseq become two separate entries.
        List<String> values = map.get(name);
        if (values == null) {
            values = new ArrayList<>();
            map.put(name, values);
        }
        values.add(value);
    }

    public List<String> get(String name) {
        List<String> values = map.get(name);
        // A missing name gets an immutable empty list, while a present name gets the live stored
        // list, so adding to that list changes the map.
        return values == null ? Collections.<String>emptyList() : values;
    }
}
