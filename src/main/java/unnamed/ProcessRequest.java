/*
 * An edit as Dart asked for it: the job id, the files, the overlay PNG (or null), the short
 * side and bitrate, the colour matrix (or null), the mirror, the requested rotation and an
 * explicit output size (each null when not given).
 */
package unnamed;

public final class ProcessRequest {
    public final String jobId;
    public final String input;
    public final String output;
    public final String overlayPng;
    public final int shortSide;
    public final int videoBitrate;
    public final float[] colorMatrix;
    public final boolean mirror;
    public final int rotationDegrees;
    public final Integer outputWidth;
    public final Integer outputHeight;

    public ProcessRequest(String jobId, String input, String output, String overlayPng, int shortSide,
            int videoBitrate, float[] colorMatrix, boolean mirror, int rotationDegrees, Integer outputWidth,
            Integer outputHeight) {
        this.jobId = jobId;
        this.input = input;
        this.output = output;
        this.overlayPng = overlayPng;
        this.shortSide = shortSide;
        this.videoBitrate = videoBitrate;
        this.colorMatrix = colorMatrix;
        this.mirror = mirror;
        this.rotationDegrees = rotationDegrees;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
    }
}
