/*
 * What an encoder is asked to make: MIME type, frame size, frame rate (0 when unknown) and
 * colour (null when unset).
 */
package unnamed;

public class EncoderConfig {
    public final String mime;
    public final int width;
    public final int height;
    public final float frameRate;
    public final ColorInfos colorInfo;

    public EncoderConfig(EncoderConfigBuilder builder) {
        this.mime = builder.mime;
        this.width = builder.width;
        this.height = builder.height;
        this.frameRate = builder.frameRate;
        this.colorInfo = builder.colorInfo;
    }

    public EncoderConfigBuilder buildUpon() {
        EncoderConfigBuilder builder = new EncoderConfigBuilder();
        builder.mime = mime;
        builder.width = width;
        builder.height = height;
        builder.frameRate = frameRate;
        builder.colorInfo = colorInfo;
        return builder;
    }
}
