/*
 * Base of the errors a credential request fails with: a type string plus an optional message.
 */
package unnamed;

public abstract class CredentialFetchException extends Exception {
    public final String type;

    protected CredentialFetchException(String type, String errorMessage) {
        super(errorMessage);
        this.type = type;
    }
}
