/*
 * Stands in for media3's EditedMediaItemSequence (working replacement for the members used):
 * edited items played one after another, limited to the given track types.
 */
package androidx.media3.transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class EditedMediaItemSequence {
    public final Set<Integer> trackTypes;
    public final List<EditedMediaItem> items;

    private EditedMediaItemSequence(Builder builder) {
        trackTypes = builder.trackTypes;
        items = builder.items;
    }

    public static final class Builder {
        private final Set<Integer> trackTypes;
        private final List<EditedMediaItem> items = new ArrayList<>();

        public Builder(Set<Integer> trackTypes) {
            this.trackTypes = trackTypes;
        }

        public Builder addItems(List<EditedMediaItem> items) {
            this.items.addAll(items);
            return this;
        }

        public EditedMediaItemSequence build() {
            return new EditedMediaItemSequence(this);
        }
    }
}
