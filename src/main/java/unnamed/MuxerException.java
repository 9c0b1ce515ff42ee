/*
 * A muxer operation that failed in the MediaMuxer or SampleWriter underneath, with that failure
 * as its cause.
 */
package unnamed;

public class MuxerException extends Exception {
    public MuxerException(String message, Throwable cause) {
        super(message, cause);
    }
}
