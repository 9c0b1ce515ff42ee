/*
 * Puts a number between a prefix and a suffix.
 */
package unnamed;

public final class Text {
    private Text() {
    }

    public static String join(int n, String prefix, String suffix) {
        return prefix + n + suffix;
    }
}
