/*
 * Stands in for media3's EditedMediaItem (working replacement for the members used): a media
 * item with its duration, frame rate and effects for an export.
 */
package androidx.media3.transformer;

import androidx.media3.common.MediaItem;

public final class EditedMediaItem {
    public final MediaItem mediaItem;
    public final long durationUs;
    public final int frameRate;
    public final Effects effects;

    private EditedMediaItem(Builder builder) {
        mediaItem = builder.mediaItem;
        durationUs = builder.durationUs;
        frameRate = builder.frameRate;
        effects = builder.effects;
    }

    public static final class Builder {
        private final MediaItem mediaItem;
        /**
         * Defaults to 0 here, unlike media3's C.TIME_UNSET.
         */
        private long durationUs;
        private int frameRate;
        /**
         * Stays null unless set, unlike media3, whose builder defaults to Effects.EMPTY.
         */
        private Effects effects;

        public Builder(MediaItem mediaItem) {
            this.mediaItem = mediaItem;
        }

        public Builder setDurationUs(long durationUs) {
            this.durationUs = durationUs;
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Builder setEffects(Effects effects) {
            this.effects = effects;
            return this;
        }

        public EditedMediaItem build() {
            return new EditedMediaItem(this);
        }
    }
}
