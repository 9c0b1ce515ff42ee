/*
 * One-line descriptions of throwables for the log and for the cause in an error's details.
 */
package unnamed;

public final class ThrowableUtil {
    private ThrowableUtil() {
    }

    /** The simple class name, followed by ": " and the message when there is one. */
    public static String describe(Throwable thrown) {
        String message = thrown.getMessage();
        String name = thrown.getClass().getSimpleName();
        return message != null ? name + ": " + message : name;
    }
}
