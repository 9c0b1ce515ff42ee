/*
 * An authenticator could not make the Authorization header for a request.
 */
package unnamed;

public class AuthorizationException extends Exception {
    public AuthorizationException(String message) {
        super(message);
    }
}
