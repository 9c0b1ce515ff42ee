/*
 * Adapts camera state for the app.
 */
package unnamed;

public class CameraStateAdapter {
}
