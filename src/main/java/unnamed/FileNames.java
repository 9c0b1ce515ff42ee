/*
 * File names for shared storage: cleaning a requested name and the relative path of a movie
 * folder.
 */
package unnamed;

public final class FileNames {
    private FileNames() {
    }

    /**
     * Drops path separators, reserved and control characters, trims, cuts to max characters and
     * falls back when nothing is left.
     */
    public static String sanitize(int max, String name, String fallback) {
        String cleaned = name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "").trim();
        if (cleaned.length() > max) {
            cleaned = cleaned.substring(0, max).trim();
        }
        return cleaned.isEmpty() ? fallback : cleaned;
    }

    /** The MediaStore relative path of a movie folder, the same folder the legacy save writes. */
    public static String relativeMoviePath(String folder) {
        return "Movies/GuestbookVid/" + sanitize(80, folder, "event") + "/";
    }
}
