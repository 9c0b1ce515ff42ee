/*
 * Chips whose encoders need a bounded operating rate on Android 12 to 14.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

public final class EncoderDevices {
    public static final Set<String> SOC_MODELS = ImmutableSet.of("SM8550", "SM7450", "SM6450", "SC9863A", "T612", "T606", "T603");

    private EncoderDevices() {
    }
}
