/*
 * Track type of a MIME type: 1 audio, 2 video, 3 text, 4 image, -1 unknown or null.
 */
package unnamed;

import androidx.media3.common.C;

/**
 * Maps a MIME type to a media3 track type by its top-level prefix alone, tested with
 * case-sensitive startsWith, so "Video/mp4" or a bare "audio" without a slash falls to
 * TRACK_TYPE_UNKNOWN, as null does.
 */
public final class MimeTypeHelper {
    private MimeTypeHelper() {
    }

    public static int getTrackType(String mimeType) {
        if (mimeType == null) {
            return C.TRACK_TYPE_UNKNOWN;
        }
        if (mimeType.startsWith("audio/")) {
            return C.TRACK_TYPE_AUDIO;
        }
        if (mimeType.startsWith("video/")) {
            return C.TRACK_TYPE_VIDEO;
        }
        if (mimeType.startsWith("text/")) {
            return C.TRACK_TYPE_TEXT;
        }
        if (mimeType.startsWith("image/")) {
            return C.TRACK_TYPE_IMAGE;
        }
        return C.TRACK_TYPE_UNKNOWN;
    }
}
