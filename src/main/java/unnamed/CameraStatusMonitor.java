/*
 * Watches camera status for a graph or controller.
 */
package unnamed;

public class CameraStatusMonitor {
}
