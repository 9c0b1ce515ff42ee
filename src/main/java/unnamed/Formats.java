/*
 * Builds the MediaFormat for an encoder config.
 */
package unnamed;

import android.media.MediaFormat;

/**
 * Maps an EncoderConfig to a video MediaFormat: mime and size always, frame rate only when it is
 * positive, and the color keys only when color info is present.
 */
public final class Formats {
    /**
     * Private, so the class is used only through its static method.
     */
    private Formats() {
    }

    public static MediaFormat toMediaFormat(EncoderConfig config) {
        MediaFormat format = MediaFormat.createVideoFormat(config.mime, config.width, config.height);
        // A rate of zero or below leaves the key unset: 0 adds no frame-rate entry, while 30 does.
        if (config.frameRate > 0) {
            format.setFloat("frame-rate", config.frameRate);
        }
        // All three color keys are set together or not at all.
        if (config.colorInfo != null) {
            format.setInteger("color-standard", config.colorInfo.standard);
            format.setInteger("color-range", config.colorInfo.range);
            format.setInteger("color-transfer", config.colorInfo.transfer);
        }
        return format;
    }
}
