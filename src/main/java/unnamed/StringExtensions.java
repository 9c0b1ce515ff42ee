/*
 * String prefix test with optional case folding.
 */
package unnamed;

public final class StringExtensions {
    private StringExtensions() {
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return ignoreCase ? s.regionMatches(true, 0, prefix, 0, prefix.length()) : s.startsWith(prefix);
    }
}
