/*
 * A frame transform that can say what size it turns a frame of a given size into.
 */
package unnamed;

public interface SizeTransform {
    FrameSize configure(int width, int height);
}
