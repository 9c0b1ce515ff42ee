/*
 * The Play services APIs of the auth module.
 */
package unnamed;

public final class AuthApis {
    /** The Google sign-in API. */
    public static final String signInApi = "auth.GOOGLE_SIGN_IN_API";

    private AuthApis() {
    }
}
