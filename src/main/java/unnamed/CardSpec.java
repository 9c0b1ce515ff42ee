/*
 * A question card clip as Dart asked for it: the PNG card, the output file, the frame size,
 * how long the card is shown, the video bitrate and the rotation of the takes it joins.
 */
package unnamed;

public final class CardSpec {
    public final String input;
    public final String output;
    public final int width;
    public final int height;
    public final long durationMs;
    public final int videoBitrate;
    public final int rotationDegrees;

    public CardSpec(String input, String output, int width, int height, long durationMs, int videoBitrate,
            int rotationDegrees) {
        this.input = input;
        this.output = output;
        this.width = width;
        this.height = height;
        this.durationMs = durationMs;
        this.videoBitrate = videoBitrate;
        this.rotationDegrees = rotationDegrees;
    }
}
