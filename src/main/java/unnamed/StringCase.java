/*
 * Locale-independent case conversion.
 */
package unnamed;

import java.util.Locale;

/**
 * Lowercases under Locale.US, so the result never varies with the device's default locale.
 */
public final class StringCase {
    private StringCase() {
    }

    public static String toLowerInvariant(String s) {
        return s.toLowerCase(Locale.US);
    }
}
