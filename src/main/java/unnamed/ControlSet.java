/*
 * The zoom, exposure, torch and metering controls a UseCaseCamera applies together.
 */
package unnamed;

/**
 * Groups the four controls a UseCaseCamera applies together, so they travel as one value and none
 * is set apart from the others.
 */
public class ControlSet {
    public final ZoomControl zoomControl;
    public final ExposureControl exposureControl;
    public final TorchControl torchControl;
    /**
     * Stored as given, like the other three; nothing here checks any of them for null.
     */
    public final MeteringControl metering;

    public ControlSet(ZoomControl zoomControl, ExposureControl exposureControl, TorchControl torchControl, MeteringControl metering) {
        this.zoomControl = zoomControl;
        this.exposureControl = exposureControl;
        this.torchControl = torchControl;
        this.metering = metering;
    }
}
