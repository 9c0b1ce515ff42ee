/*
 * Turns the values of Pigeon messages into bytes and back.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface PigeonCodec {
    ByteBuffer encodeMessage(Object message);

    Object decodeMessage(ByteBuffer message);
}
