/*
 * The Pigeon codec for the standard values (null, Boolean, Integer, Long, Double, String, byte[],
 * List, Map), done by Flutter's StandardMessageCodec. The int names the codec version and is not used.
 */
package unnamed;

import io.flutter.plugin.common.StandardMessageCodec;

import java.nio.ByteBuffer;

public class DefaultPigeonCodec implements PigeonCodec {
    public DefaultPigeonCodec(int version) {
    }

    @Override
    public ByteBuffer encodeMessage(Object message) {
        return StandardMessageCodec.INSTANCE.encodeMessage(message);
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        return StandardMessageCodec.INSTANCE.decodeMessage(message);
    }
}
