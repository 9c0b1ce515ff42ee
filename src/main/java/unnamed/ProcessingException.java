/*
 * A failure of a media job with the code that the Flutter side sees, and optionally the step
 * where it happened and a note.
 */
package unnamed;

public class ProcessingException extends Exception {
    public final String code;
    public final String step;
    public final String note;

    public ProcessingException(String code, String message) {
        this(code, message, null, null, null);
    }

    public ProcessingException(String code, String message, Throwable cause) {
        this(code, message, cause, null, null);
    }

    public ProcessingException(String code, String message, Throwable cause, String step, String note) {
        super(message, cause);
        this.code = code;
        this.step = step;
        this.note = note;
    }
}
