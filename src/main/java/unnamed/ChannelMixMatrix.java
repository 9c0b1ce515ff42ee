/*
 * How input channels mix into output channels: the coefficient for input ic and output oc is at
 * ic * outputChannelCount + oc.
 */
package unnamed;

public class ChannelMixMatrix {
    public final int inputChannelCount;
    public final int outputChannelCount;
    public final float[] coefficients;

    public ChannelMixMatrix(int inputChannelCount, int outputChannelCount, float[] coefficients) {
        this.inputChannelCount = inputChannelCount;
        this.outputChannelCount = outputChannelCount;
        this.coefficients = coefficients;
    }
}
