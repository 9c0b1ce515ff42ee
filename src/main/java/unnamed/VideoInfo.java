/*
 * What a probe reads from a video: its coded width and height and its stored rotation in
 * degrees. A size the file does not state is 0.
 */
package unnamed;

public final class VideoInfo {
    public final int width;
    public final int height;
    public final int rotation;

    public VideoInfo(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }
}
