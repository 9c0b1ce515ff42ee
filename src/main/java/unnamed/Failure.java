/*
 * Why a session failed, with the cause.
 */
package unnamed;

public class Failure extends Exception {
    public Failure(Throwable cause) {
        super(cause);
    }
}
