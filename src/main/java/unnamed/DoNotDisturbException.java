/*
 * Camera metadata could not be read because Do Not Disturb mode is on.
 */
package unnamed;

public class DoNotDisturbException extends RuntimeException {
}
