/*
 * A byte array with a read position and a limit, reused across searches by the kind 16 seeker.
 */
package unnamed;

public class ByteArrayBuffer {
    public byte[] data = ByteArrays.DEFAULT;
    public int position;
    public int limit;

    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** Keeps the array when it holds n bytes already, and makes the first n bytes readable. */
    public void resetTo(int n) {
        if (data.length < n) {
            data = new byte[n];
        }
        position = 0;
        limit = n;
    }

    public void wrap(byte[] data, int limit) {
        this.data = data;
        this.position = 0;
        this.limit = limit;
    }
}
