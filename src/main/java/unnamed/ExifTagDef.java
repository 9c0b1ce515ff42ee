/*
 * One EXIF tag: its number, its name, its TIFF format (1 BYTE, 2 ASCII, 3 SHORT, 4 LONG,
 * 5 RATIONAL, 7 UNDEFINED) and the IFD it lives in (0 IFD0, 1 Exif, 2 GPS).
 */
package unnamed;

public class ExifTagDef {
    public final int number;
    public final String name;
    public final int format;
    public final int ifd;

    public ExifTagDef(int number, String name, int format, int ifd) {
        this.number = number;
        this.name = name;
        this.format = format;
        this.ifd = ifd;
    }

    /** The definition of the named tag, or null for a tag not in ExifContent.TAG_GROUPS. */
    public static ExifTagDef forName(String name) {
        for (ExifTagDef def : ExifContent.TAG_GROUPS) {
            if (def.name.equals(name)) {
                return def;
            }
        }
        return null;
    }

    /** Bytes per value of the format. */
    public static int unitSize(int format) {
        return format == 3 ? 2 : format == 4 ? 4 : format == 5 ? 8 : 1;
    }
}
