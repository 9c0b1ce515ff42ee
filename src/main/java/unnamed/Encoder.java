/*
 * A started MediaCodec made by name for a config and format. An encoder whose format asks for
 * surface input (color-format COLOR_FormatSurface) gets its input surface. If any step fails, the
 * codec is released and CodecException is thrown.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

public class Encoder {
    public final EncoderConfig config;
    public final MediaFormat format;
    public final MediaCodec codec;
    public final Surface inputSurface;

    public Encoder(Context context, EncoderConfig config, MediaFormat format, String codecName, boolean isDecoder, Surface outputSurface)
            throws CodecException {
        this.config = config;
        this.format = format;
        MediaCodec created = null;
        Surface surface = null;
        try {
            created = MediaCodec.createByCodecName(codecName);
            created.configure(format, outputSurface, null, isDecoder ? 0 : MediaCodec.CONFIGURE_FLAG_ENCODE);
            if (!isDecoder && format.containsKey("color-format") && format.getInteger("color-format")
                    == MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface) {
                surface = created.createInputSurface();
            }
            created.start();
        } catch (Exception e) {
            if (created != null) {
                created.release();
            }
            throw new CodecException("Could not start codec " + codecName, e);
        }
        this.codec = created;
        this.inputSurface = surface;
    }
}
