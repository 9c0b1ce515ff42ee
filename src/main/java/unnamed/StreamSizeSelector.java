/*
 * Picks output stream sizes from the camera's stream configuration map (null when unknown) through
 * an output size filter.
 */
package unnamed;

import android.hardware.camera2.params.StreamConfigurationMap;

public class StreamSizeSelector {
    public final StreamConfigurationMap streamConfigMap;
    public final OutputSizeFilter sizeFilter;

    public StreamSizeSelector(StreamConfigurationMap streamConfigMap, OutputSizeFilter sizeFilter) {
        this.streamConfigMap = streamConfigMap;
        this.sizeFilter = sizeFilter;
    }
}
