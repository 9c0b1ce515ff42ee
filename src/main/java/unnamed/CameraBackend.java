/*
 * Camera backend of the pipe.
 */
package unnamed;

public class CameraBackend {
}
