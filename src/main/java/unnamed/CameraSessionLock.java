/*
 * Lock that orders session changes against captures.
 */
package unnamed;

public class CameraSessionLock {
}
