/*
 * Zoom compatibility layer of a camera.
 */
package unnamed;

public class ZoomCompat {
}
