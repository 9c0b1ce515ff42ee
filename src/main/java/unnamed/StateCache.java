/*
 * Cache of the camera control state.
 */
package unnamed;

public class StateCache {
}
