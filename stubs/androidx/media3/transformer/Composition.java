/*
 * Stands in for media3's Composition (working replacement for the members used): the sequences
 * that play side by side in one export.
 */
package androidx.media3.transformer;

import java.util.Arrays;
import java.util.List;

public final class Composition {
    public final List<EditedMediaItemSequence> sequences;

    private Composition(List<EditedMediaItemSequence> sequences) {
        this.sequences = sequences;
    }

    public static final class Builder {
        private final List<EditedMediaItemSequence> sequences;

        public Builder(EditedMediaItemSequence... sequences) {
            this.sequences = Arrays.asList(sequences);
        }

        public Composition build() {
            return new Composition(sequences);
        }
    }
}
