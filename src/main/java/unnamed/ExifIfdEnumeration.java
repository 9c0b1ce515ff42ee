/*
 * Hands out a copy of each of a builder's IFD maps in order, so tags added to the copies leave
 * the builder unchanged.
 */
package unnamed;

import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class ExifIfdEnumeration implements Enumeration<Map> {
    private final ExifDataBuilder builder;
    private int next;

    public ExifIfdEnumeration(ExifDataBuilder builder) {
        this.builder = builder;
    }

    @Override
    public boolean hasMoreElements() {
        return next < builder.attributes.size();
    }

    @Override
    public Map nextElement() {
        if (!hasMoreElements()) {
            throw new NoSuchElementException();
        }
        return new LinkedHashMap((Map) builder.attributes.get(next++));
    }
}
