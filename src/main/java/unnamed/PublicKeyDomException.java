/*
 * Exception whose type string is a fixed credential prefix followed by the DomErrorType's type,
 * checked to be non-empty before it reaches the superclass.
 */
package unnamed;

public final class PublicKeyDomException extends CredentialFetchException {
    public static final int ERROR_CODE = 0;
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    public PublicKeyDomException(DomErrorType domError, String errorMessage) {
        // A null type field makes concat throw NullPointerException before the check runs.
        super(requireType("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/".concat(domError.type)), errorMessage);
    }

    private static String requireType(String type) {
        if (type.length() > 0) {
            return type;
        }
        Exceptions.throwIllegalArgument("type must not be empty");
        throw null;
    }
}
