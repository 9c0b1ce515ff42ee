/*
 * Exposure compensation control over an ExposureState.
 */
package unnamed;

public class ExposureControl {
    public final ExposureState exposureState;

    public ExposureControl(ExposureState exposureState) {
        this.exposureState = exposureState;
    }
}
