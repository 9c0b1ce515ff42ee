/*
 * Collects the EXIF tags of a JPEG in three maps, one per IFD (IFD0, Exif, GPS), from
 * tag name to the value encoded in byteOrder. setAttribute parses a text value by the tag's
 * format: ASCII text, SHORT/LONG numbers, RATIONAL "a/b", and BYTE/UNDEFINED as a comma-separated
 * list of byte values or else as the text's characters ("0230"), but for a lone BYTE "0" or "1"
 * (GPSAltitudeRef), which is that byte value; a list of several values is comma-separated. Tags
 * not in ExifContent.TAG_GROUPS are ignored.
 */
package unnamed;

import android.media.ExifInterface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExifDataBuilder {
    public ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
    public final ArrayList attributes = new ArrayList<>(Arrays.asList(
            new LinkedHashMap<String, byte[]>(), new LinkedHashMap<String, byte[]>(),
            new LinkedHashMap<String, byte[]>()));

    /** Stores the value in the tag's own group and drops the tag from the others; null removes it. */
    public void setAttribute(String tag, String value, List groups) {
        ExifTagDef def = ExifTagDef.forName(tag);
        if (def == null) {
            return;
        }
        for (Object group : groups) {
            ((Map) group).remove(tag);
        }
        if (value != null) {
            ((Map) groups.get(def.ifd)).put(tag, encode(def.format, value));
        }
    }

    public void setAttributeIfAbsent(String tag, String value, List groups) {
        for (Object group : groups) {
            if (((Map) group).containsKey(tag)) {
                return;
            }
        }
        setAttribute(tag, value, groups);
    }

    /** Sets Orientation from a clockwise rotation; an angle that is no quarter turn gives 0 (undefined). */
    public void setOrientationDegrees(int degrees) {
        int orientation;
        switch (degrees) {
            case 0:
                orientation = ExifInterface.ORIENTATION_NORMAL;
                break;
            case 90:
                orientation = ExifInterface.ORIENTATION_ROTATE_90;
                break;
            case 180:
                orientation = ExifInterface.ORIENTATION_ROTATE_180;
                break;
            case 270:
                orientation = ExifInterface.ORIENTATION_ROTATE_270;
                break;
            default:
                orientation = ExifInterface.ORIENTATION_UNDEFINED;
                break;
        }
        setAttribute("Orientation", String.valueOf(orientation), attributes);
    }

    private byte[] encode(int format, String value) {
        if (format == 2) {
            return (value + "\0").getBytes(StandardCharsets.ISO_8859_1);
        }
        String[] parts = value.split(",");
        if ((format == 1 || format == 7) && parts.length == 1 && !(format == 1 && value.matches("[01]"))) {
            return value.getBytes(StandardCharsets.ISO_8859_1);
        }
        ByteBuffer bytes = ByteBuffer.allocate(parts.length * ExifTagDef.unitSize(format)).order(byteOrder);
        for (String part : parts) {
            if (format == 3) {
                bytes.putShort((short) Integer.parseInt(part.trim()));
            } else if (format == 4) {
                bytes.putInt((int) Long.parseLong(part.trim()));
            } else if (format == 5) {
                String[] fraction = part.split("/");
                bytes.putInt((int) Long.parseLong(fraction[0].trim()));
                bytes.putInt((int) Long.parseLong(fraction[1].trim()));
            } else {
                bytes.put((byte) Integer.parseInt(part.trim()));
            }
        }
        return bytes.array();
    }
}
