/*
 * Supplies one object of the camera-pipeline graph when asked.
 */
package unnamed;

public interface Provider {
    Object get();
}
