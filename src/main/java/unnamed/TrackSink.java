/*
 * The ordered metadata a SampleWriter collects: each track's MediaFormat and OrientationEntry
 * values.
 */
package unnamed;

import java.util.ArrayList;

public class TrackSink extends ArrayList<Object> {
}
