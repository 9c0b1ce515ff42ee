/*
 * The headers of one request, copied from a HeadersBuilder.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class RequestHeaders {
    public final HeaderMultimap values = new HeaderMultimap();

    public RequestHeaders(HeadersBuilder builder) {
        for (Map.Entry<String, List<String>> entry : builder.values.map.entrySet()) {
            for (String value : entry.getValue()) {
                values.put(entry.getKey(), value);
            }
        }
    }

    /** The last value given for name, or null. */
    public String get(String name) {
        List<String> list = values.get(name);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
