/*
 * Surfaces registered by the use cases.
 */
package unnamed;

public class SurfaceRegistry {
}
