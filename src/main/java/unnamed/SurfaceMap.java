/*
 * Surfaces of a graph by stream.
 */
package unnamed;

public class SurfaceMap {
}
