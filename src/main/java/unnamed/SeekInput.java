/*
 * The input a seeker reads: its current position, its total length, and a read that leaves the
 * position where it was.
 */
package unnamed;

public interface SeekInput {
    long getPosition();

    long getLength();

    void peekFully(byte[] target, int offset, int length);
}
