/*
 * Lifecycle of the camera backends.
 */
package unnamed;

public class BackendLifecycle {
}
