/*
 * What the app selected the camera by.
 */
package unnamed;

public class CameraSelectorInfo {
}
