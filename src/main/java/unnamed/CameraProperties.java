/*
 * Properties (metadata) of one camera.
 */
package unnamed;

public interface CameraProperties {
}
