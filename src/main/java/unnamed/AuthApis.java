/*
 * The Play services APIs of the auth module.
 */
package unnamed;

public final class AuthApis {
    /** The Google sign-in API; a pending sign-in result only checks that it is there. */
    public static final Object signInApi = new Object();

    private AuthApis() {
    }
}
