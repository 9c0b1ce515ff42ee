/*
 * Lifecycle of a kind 6 ComponentHolder muxer over a SampleWriter.
 */
package unnamed;

public enum CodecState {
    CONFIGURED,
    STARTED,
    STOPPED,
    RELEASED
}
