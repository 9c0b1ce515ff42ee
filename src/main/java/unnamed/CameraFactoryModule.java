/*
 * App-wide camera factory settings.
 */
package unnamed;

public class CameraFactoryModule {
}
