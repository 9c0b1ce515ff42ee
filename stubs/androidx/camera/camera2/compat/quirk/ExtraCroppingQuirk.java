/*
 * Stands in for CameraX's ExtraCroppingQuirk; a plain stand-in:
 * SAMSUNG_DISTORTION_MODELS_TO_API_LEVEL_MAP maps the upper-case model of each Samsung device that
 * crops extra to the SDK levels it does so on, or to null for every level. It ships no device list:
 * the host fills it.
 */
package androidx.camera.camera2.compat.quirk;

import android.util.Range;

import java.util.LinkedHashMap;

public class ExtraCroppingQuirk {
    public static final LinkedHashMap<String, Range<Integer>> SAMSUNG_DISTORTION_MODELS_TO_API_LEVEL_MAP =
            new LinkedHashMap<>();
}
