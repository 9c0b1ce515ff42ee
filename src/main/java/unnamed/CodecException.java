/*
 * An encoder could not be created, configured or started.
 */
package unnamed;

public class CodecException extends Exception {
    public CodecException(String message, Throwable cause) {
        super(message, cause);
    }
}
