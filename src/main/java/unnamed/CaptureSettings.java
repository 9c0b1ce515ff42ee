/*
 * One capture request's settings: the items it targets, a snapshot of its options, the template
 * type, extra entries and a tag map.
 */
package unnamed;

import java.util.List;

public final class CaptureSettings {
    public final List items;
    public final ImmutableOptions options;
    public final int templateType;
    public final List extras;
    public final TagMap tags;

    public CaptureSettings(List items, ImmutableOptions options, int templateType, List extras, TagMap tags) {
        this.items = items;
        this.options = options;
        this.templateType = templateType;
        this.extras = extras;
        this.tags = tags;
    }
}
