/*
 * App-wide camera thread settings.
 */
package unnamed;

public class CameraThreadConfig {
}
