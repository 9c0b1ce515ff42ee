/*
 * Stands in for CameraX's ExtraCroppingQuirk; a working replacement of its device list: a maps
 * the upper-case model of each Samsung device that crops extra to the SDK levels it does so on, or
 * to null for every level.
 */
package androidx.camera.camera2.compat.quirk;

import android.util.Range;

import java.util.LinkedHashMap;

public class ExtraCroppingQuirk {
    public static final LinkedHashMap<String, Range<Integer>> a = new LinkedHashMap<>();

    static {
        a.put("SM-T580", null);
        a.put("SM-J710MN", new Range<>(21, 26));
        a.put("SM-A320FL", null);
        a.put("SM-G570M", null);
        a.put("SM-G610F", null);
        a.put("SM-G610M", new Range<>(21, 26));
    }
}
