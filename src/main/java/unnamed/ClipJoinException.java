/*
 * A refused or failed clip join; its code, stage and detail reach the channel as a
 * ProcessingException's.
 */
package unnamed;

public class ClipJoinException extends ProcessingException {
    public ClipJoinException(String code, String message, Throwable cause, int mask) {
        super(code, message, cause, null, null);
    }

    public ClipJoinException(String code, String message, Throwable cause, String stage, String detail) {
        super(code, message, cause, stage, detail);
    }
}
