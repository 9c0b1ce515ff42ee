/*
 * Lifecycle of a ComponentHolder muxer over MediaMuxer.
 */
package unnamed;

public enum MuxerState {
    CONFIGURED,
    STARTED,
    STOPPED,
    RELEASED
}
