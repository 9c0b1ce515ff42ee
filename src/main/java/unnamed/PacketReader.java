/*
 * Reads the program clock reference of one 188-byte MPEG-TS packet.
 */
package unnamed;

import androidx.media3.common.C;

public final class PacketReader {
    private PacketReader() {
    }

    /**
     * The 33-bit PCR base (90 kHz ticks) of the packet at packetStart, when the packet has no
     * transport error, carries pid and has an adaptation field of at least 7 bytes with the PCR
     * flag set; C.TIME_UNSET otherwise.
     */
    public static long readTimestamp(ByteArrayBuffer buffer, int packetStart, int pid) {
        byte[] d = buffer.data;
        int b1 = d[packetStart + 1] & 0xFF;
        if ((b1 & 0x80) != 0 || ((b1 & 0x1F) << 8 | (d[packetStart + 2] & 0xFF)) != pid) {
            return C.TIME_UNSET;
        }
        if ((d[packetStart + 3] & 0x20) == 0 || (d[packetStart + 4] & 0xFF) < 7 || (d[packetStart + 5] & 0x10) == 0) {
            return C.TIME_UNSET;
        }
        return (d[packetStart + 6] & 0xFFL) << 25 | (d[packetStart + 7] & 0xFFL) << 17 | (d[packetStart + 8] & 0xFFL) << 9
                | (d[packetStart + 9] & 0xFFL) << 1 | (d[packetStart + 10] & 0xFFL) >> 7;
    }
}
