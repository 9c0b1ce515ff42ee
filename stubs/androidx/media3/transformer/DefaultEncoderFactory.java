/*
 * Stands in for media3's DefaultEncoderFactory (plain stand-in): it keeps the requested video
 * settings but builds no encoder; the stand-in Transformer never asks it for one.
 */
package androidx.media3.transformer;

import android.content.Context;
import android.media.metrics.LogSessionId;

import unnamed.CodecException;
import unnamed.Encoder;
import unnamed.EncoderConfig;
import unnamed.EncoderFactory;

public final class DefaultEncoderFactory implements EncoderFactory {
    public final VideoEncoderSettings requestedVideoEncoderSettings;

    private DefaultEncoderFactory(VideoEncoderSettings settings) {
        this.requestedVideoEncoderSettings = settings;
    }

    @Override
    public Encoder createCodec(EncoderConfig config, LogSessionId sessionId) throws CodecException {
        // Every request fails here, unlike media3's DefaultEncoderFactory, which builds a
        // MediaCodec-backed encoder for the given format.
        throw new CodecException("The stand-in encoder factory builds no encoders.", null);
    }

    @Override
    public Encoder createH264Encoder(EncoderConfig config, LogSessionId sessionId) throws CodecException {
        throw new CodecException("The stand-in encoder factory builds no encoders.", null);
    }

    public static final class Builder {
        private VideoEncoderSettings settings;

        public Builder(Context context) {
        }

        public Builder setRequestedVideoEncoderSettings(VideoEncoderSettings settings) {
            this.settings = settings;
            return this;
        }

        public DefaultEncoderFactory build() {
            return new DefaultEncoderFactory(settings);
        }
    }
}
