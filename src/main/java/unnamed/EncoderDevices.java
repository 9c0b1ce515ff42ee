/*
 * Chips whose encoders need a bounded operating rate on Android 12 to 14. The project names none,
 * so it ships no chip list: the host fills it.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class EncoderDevices {
    public static final Set<String> SOC_MODELS = new HashSet<>();

    private EncoderDevices() {
    }
}
