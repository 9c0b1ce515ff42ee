/*
 * Makes video encoders: any codec for a config, or an H.264 encoder for one.
 */
package unnamed;

import android.media.metrics.LogSessionId;

public interface EncoderFactory {
    Encoder createCodec(EncoderConfig config, LogSessionId sessionId) throws CodecException;

    Encoder createH264Encoder(EncoderConfig config, LogSessionId sessionId) throws CodecException;
}
