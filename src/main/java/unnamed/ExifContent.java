/*
 * The EXIF tags of one JPEG, fixed for writing: the byte order and the three tag maps (IFD0,
 * Exif, GPS) from tag name to encoded value. TAG_GROUPS is the table of the tags known here, with
 * the IFD each belongs to: the tags toJpegBytes sets, the capture tags a frame's image info sets
 * and the pointers to the Exif and GPS IFDs.
 */
package unnamed;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds a JPEG's EXIF tags ready for writing, with the byte order their values were encoded in and
 * one read-only tag map per IFD. ExifDataBuilder uses TAG_GROUPS to find each tag's value format
 * and the IFD it belongs to. It then fills three maps that the constructor copies into groups.
 */
public class ExifContent {
    /**
     * As a comma-separated list in UNDEFINED format (7), encode writes one byte per part, so this
     * string becomes the four bytes 1, 2, 3, 0.
     */
    public static final String DEFAULT_COMPONENTS_CONFIGURATION = "1,2,3,0";

    /**
     * Each entry gives the tag number, name, value format (1 BYTE, 2 ASCII, 3 SHORT, 4 LONG, 5
     * RATIONAL, 7 UNDEFINED) and the IFD index setAttribute stores it under. The indexes are 0 for
     * IFD0, 1 for Exif and 2 for GPS, and both IFD pointers sit in IFD0.
     */
    public static final ExifTagDef[] TAG_GROUPS = {
            new ExifTagDef(0x0100, "ImageWidth", 4, 0),
            new ExifTagDef(0x0101, "ImageLength", 4, 0),
            new ExifTagDef(0x010F, "Make", 2, 0),
            new ExifTagDef(0x0110, "Model", 2, 0),
            new ExifTagDef(0x0112, "Orientation", 3, 0),
            new ExifTagDef(0x011A, "XResolution", 5, 0),
            new ExifTagDef(0x011B, "YResolution", 5, 0),
            new ExifTagDef(0x0128, "ResolutionUnit", 3, 0),
            new ExifTagDef(0x0132, "DateTime", 2, 0),
            new ExifTagDef(0x0213, "YCbCrPositioning", 3, 0),
            new ExifTagDef(0x8769, "ExifIFDPointer", 4, 0),
            new ExifTagDef(0x829A, "ExposureTime", 5, 1),
            new ExifTagDef(0x829D, "FNumber", 5, 1),
            new ExifTagDef(0x8825, "GPSInfoIFDPointer", 4, 0),
            new ExifTagDef(0x8822, "ExposureProgram", 3, 1),
            new ExifTagDef(0x8827, "PhotographicSensitivity", 3, 1),
            new ExifTagDef(0x9000, "ExifVersion", 7, 1),
            new ExifTagDef(0x9003, "DateTimeOriginal", 2, 1),
            new ExifTagDef(0x9101, "ComponentsConfiguration", 7, 1),
            new ExifTagDef(0x9207, "MeteringMode", 3, 1),
            new ExifTagDef(0x9208, "LightSource", 3, 1),
            new ExifTagDef(0x9209, "Flash", 3, 1),
            new ExifTagDef(0x920A, "FocalLength", 5, 1),
            new ExifTagDef(0xA000, "FlashpixVersion", 7, 1),
            new ExifTagDef(0xA210, "FocalPlaneResolutionUnit", 3, 1),
            new ExifTagDef(0xA300, "FileSource", 7, 1),
            new ExifTagDef(0xA301, "SceneType", 7, 1),
            new ExifTagDef(0xA401, "CustomRendered", 3, 1),
            new ExifTagDef(0xA403, "WhiteBalance", 3, 1),
            new ExifTagDef(0xA406, "SceneCaptureType", 3, 1),
            new ExifTagDef(0xA408, "Contrast", 3, 1),
            new ExifTagDef(0xA409, "Saturation", 3, 1),
            new ExifTagDef(0xA40A, "Sharpness", 3, 1),
            new ExifTagDef(0x0000, "GPSVersionID", 1, 2),
            new ExifTagDef(0x0001, "GPSLatitudeRef", 2, 2),
            new ExifTagDef(0x0002, "GPSLatitude", 5, 2),
            new ExifTagDef(0x0003, "GPSLongitudeRef", 2, 2),
            new ExifTagDef(0x0004, "GPSLongitude", 5, 2),
            new ExifTagDef(0x0005, "GPSAltitudeRef", 1, 2),
            new ExifTagDef(0x0006, "GPSAltitude", 5, 2),
            new ExifTagDef(0x0007, "GPSTimeStamp", 5, 2),
            new ExifTagDef(0x000C, "GPSSpeedRef", 2, 2),
            new ExifTagDef(0x000E, "GPSTrackRef", 2, 2),
            new ExifTagDef(0x0010, "GPSImgDirectionRef", 2, 2),
            new ExifTagDef(0x0017, "GPSDestBearingRef", 2, 2),
            new ExifTagDef(0x0019, "GPSDestDistanceRef", 2, 2),
            new ExifTagDef(0x001D, "GPSDateStamp", 2, 2)
    };

    /**
     * Multi-byte values in groups were written in this order, so a writer must emit the same order
     * in the header.
     */
    public final ByteOrder byteOrder;
    /**
     * Index 0, 1 and 2 hold the IFD0, Exif and GPS tags, matching the last field of TAG_GROUPS.
     */
    public final List<Map<String, byte[]>> groups;

    /**
     * Every element of groups is cast to Map, so a non-map element throws ClassCastException here.
     */
    public ExifContent(ByteOrder byteOrder, List groups) {
        this.byteOrder = byteOrder;
        this.groups = new ArrayList<>();
        for (Object group : groups) {
            // Each map is copied, keeping insertion order, and then made unmodifiable, so later
            // builder changes do not show here; the byte arrays themselves are shared.
            this.groups.add(Collections.unmodifiableMap(new LinkedHashMap<String, byte[]>((Map) group)));
        }
    }
}
