/*
 * Puts EXIF into a JPEG on its way to the wrapped stream. After the SOI marker it writes an
 * APP1 "Exif" segment built from the ExifContent (TIFF header, then IFD0, Exif and GPS IFDs with
 * their entries sorted by tag number; an empty Exif or GPS group is left out with its pointer). It
 * drops any Exif APP1 segment the encoder writes and passes every other byte on as it comes,
 * holding back only the few header bytes of a segment until it knows whether to keep it; from the
 * start-of-scan segment on, everything passes straight through.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExifJpegStream extends FilterOutputStream {
    private final ExifContent content;
    private final ByteArrayOutputStream header = new ByteArrayOutputStream();
    // 0 before SOI, 1 among the segments before the scan, 2 passing everything through.
    private int state;
    private int skip;
    private int copy;

    public ExifJpegStream(OutputStream out, ExifContent content) {
        super(out);
        this.content = content;
    }

    @Override
    public void write(int b) throws IOException {
        if (state == 2 || copy > 0) {
            copy--;
            out.write(b);
            return;
        }
        if (skip > 0) {
            skip--;
            return;
        }
        header.write(b);
        byte[] h = header.toByteArray();
        if (state == 0) {
            if (h.length == 2) {
                out.write(h);
                header.reset();
                if ((h[0] & 0xFF) == 0xFF && (h[1] & 0xFF) == 0xD8) {
                    writeExif();
                    state = 1;
                } else {
                    state = 2;
                }
            }
            return;
        }
        if (h.length < 4) {
            return;
        }
        int marker = h[1] & 0xFF;
        int length = ((h[2] & 0xFF) << 8) | (h[3] & 0xFF);
        if (marker == 0xE1 && h.length < Math.min(10, length + 2)) {
            return;
        }
        header.reset();
        if (marker == 0xE1 && h.length == 10 && new String(h, 4, 6, StandardCharsets.ISO_8859_1).equals("Exif\0\0")) {
            skip = length - 8;
            return;
        }
        out.write(h);
        if (marker == 0xDA) {
            state = 2;
        } else {
            copy = length + 2 - h.length;
        }
    }

    private void writeExif() throws IOException {
        ByteOrder order = content.byteOrder;
        List<Map<String, byte[]>> ifds = new ArrayList<>();
        for (Map<String, byte[]> group : content.groups) {
            ifds.add(new LinkedHashMap<>(group));
        }
        if (!ifds.get(1).isEmpty()) {
            ifds.get(0).put("ExifIFDPointer", new byte[4]);
        }
        if (!ifds.get(2).isEmpty()) {
            ifds.get(0).put("GPSInfoIFDPointer", new byte[4]);
        }
        // Each IFD that is written follows the previous one, with its long values after its entries.
        int[] offsets = new int[3];
        int size = 8;
        for (int i = 0; i < 3; i++) {
            offsets[i] = size;
            if (i == 0 || !ifds.get(i).isEmpty()) {
                size += 6 + 12 * ifds.get(i).size();
                for (byte[] value : ifds.get(i).values()) {
                    size += value.length > 4 ? value.length + (value.length & 1) : 0;
                }
            }
        }
        String[] pointers = {null, "ExifIFDPointer", "GPSInfoIFDPointer"};
        for (int i = 1; i < 3; i++) {
            if (ifds.get(0).containsKey(pointers[i])) {
                ifds.get(0).put(pointers[i], ByteBuffer.allocate(4).order(order).putInt(offsets[i]).array());
            }
        }
        ByteBuffer tiff = ByteBuffer.allocate(size).order(order);
        tiff.put((byte) (order == ByteOrder.BIG_ENDIAN ? 'M' : 'I'));
        tiff.put((byte) (order == ByteOrder.BIG_ENDIAN ? 'M' : 'I'));
        tiff.putShort((short) 42).putInt(8);
        for (int i = 0; i < 3; i++) {
            if (i > 0 && ifds.get(i).isEmpty()) {
                continue;
            }
            List<ExifTagDef> defs = new ArrayList<>();
            for (String name : ifds.get(i).keySet()) {
                defs.add(ExifTagDef.forName(name));
            }
            defs.sort((a, b) -> Integer.compare(a.number, b.number));
            int dataOffset = offsets[i] + 6 + 12 * defs.size();
            tiff.putShort((short) defs.size());
            for (ExifTagDef def : defs) {
                byte[] value = ifds.get(i).get(def.name);
                tiff.putShort((short) def.number).putShort((short) def.format);
                tiff.putInt(value.length / ExifTagDef.unitSize(def.format));
                if (value.length > 4) {
                    tiff.putInt(dataOffset);
                    dataOffset += value.length + (value.length & 1);
                } else {
                    tiff.put(value).put(new byte[4 - value.length]);
                }
            }
            tiff.putInt(0);
            for (ExifTagDef def : defs) {
                byte[] value = ifds.get(i).get(def.name);
                if (value.length > 4) {
                    tiff.put(value).put(new byte[value.length & 1]);
                }
            }
        }
        int length = 2 + 6 + size;
        out.write(new byte[]{(byte) 0xFF, (byte) 0xE1, (byte) (length >> 8), (byte) length});
        out.write("Exif\0\0".getBytes(StandardCharsets.ISO_8859_1));
        out.write(tiff.array());
    }
}
