/*
 * A timestamp seeker: searches a window of the input for a target time, and drops its buffer
 * when the seek is over.
 */
package unnamed;

public interface Resettable {
    void reset();

    SeekResult searchForTimestamp(SeekInput input, long targetTimestamp);
}
