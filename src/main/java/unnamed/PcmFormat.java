/*
 * A PCM audio format: encoding (2 = 16-bit, 4 = float), sample rate and channel count, with -1
 * for a value not set.
 */
package unnamed;

public class PcmFormat {
    public final int sampleRate;
    public final int channelCount;
    public final int encoding;

    public PcmFormat(int sampleRate, int channelCount, int encoding) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
    }
}
