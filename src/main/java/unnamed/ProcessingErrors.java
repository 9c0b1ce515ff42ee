/*
 * Wraps a lower-level failure into a ProcessingException with a code, message and step.
 */
package unnamed;

public final class ProcessingErrors {
    private ProcessingErrors() {
    }

    public static ProcessingException wrap(Throwable cause, String code, String message, String step) {
        return new ProcessingException(code, message, cause, step, null);
    }
}
