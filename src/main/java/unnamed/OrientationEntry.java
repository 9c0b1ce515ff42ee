/*
 * The rotation in degrees that a kind 6 muxer queues on its SampleWriter's sink.
 */
package unnamed;

public class OrientationEntry {
    public final int degrees;

    public OrientationEntry(int degrees) {
        this.degrees = degrees;
    }
}
