/*
 * Failure helpers for state (IllegalStateException) and argument (IllegalArgumentException)
 * checks. Both throw. CODECS finds the device's encoders for a MIME type.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.List;

public final class Logs {
    /** The device's encoders, listed afresh on every lookup. */
    public static final CodecList CODECS = new CodecList();

    private Logs() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void reject(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final class CodecList {
        /** Encoders that support mime, ignoring case, in the platform's order. */
        public List<MediaCodecInfo> find(String mime) {
            List<MediaCodecInfo> found = new ArrayList<>();
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (!info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(mime)) {
                        found.add(info);
                        break;
                    }
                }
            }
            return found;
        }
    }
}
