/*
 * Session state of the use-case side.
 */
package unnamed;

public class SessionStateHolder {
}
