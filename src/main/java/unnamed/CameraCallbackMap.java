/*
 * Camera callbacks by use case.
 */
package unnamed;

public class CameraCallbackMap {
}
