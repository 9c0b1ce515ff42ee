/*
 * String building helpers for messages.
 */
package unnamed;

/**
 * Builds message strings by plain concatenation; ints print in decimal and a null string prints as
 * "null".
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatInt(String s, int i) {
        return s + i;
    }

    /**
     * Puts a after prefix and b after middle: (3, 7, "got ", " of ") gives "got 3 of 7".
     */
    public static String concatInts(int a, int b, String prefix, String middle) {
        return prefix + a + middle + b;
    }
}
