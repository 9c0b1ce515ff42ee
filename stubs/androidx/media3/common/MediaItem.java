/*
 * Stands in for media3's MediaItem (working replacement for the members used): a media source
 * by uri with an optional MIME type and, for a still image, how long it is shown.
 */
package androidx.media3.common;

import android.net.Uri;

public final class MediaItem {
    public final Uri uri;
    public final String mimeType;
    public final long imageDurationMs;

    private MediaItem(Builder builder) {
        uri = builder.uri;
        mimeType = builder.mimeType;
        imageDurationMs = builder.imageDurationMs;
    }

    public static final class Builder {
        private Uri uri;
        private String mimeType;
        private long imageDurationMs;

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder setImageDurationMs(long imageDurationMs) {
            this.imageDurationMs = imageDurationMs;
            return this;
        }

        public MediaItem build() {
            return new MediaItem(this);
        }
    }
}
