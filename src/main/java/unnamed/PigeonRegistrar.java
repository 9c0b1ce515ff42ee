/*
 * What the Pigeon apis of one plug-in share: their codec, and the instances the Dart side
 * refers to by identifier.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class PigeonRegistrar {
    public final Map<Object, Object> instances = new HashMap<>();
    private final PigeonCodec codec = new DefaultPigeonCodec(1);

    public PigeonCodec getCodec() {
        return codec;
    }
}
