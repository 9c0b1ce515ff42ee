/*
 * The mutable twin of EncoderConfig.
 */
package unnamed;

public class EncoderConfigBuilder {
    public String mime;
    public int width;
    public int height;
    public float frameRate;
    public ColorInfos colorInfo;
}
