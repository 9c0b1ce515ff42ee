/*
 * Listens to a camera graph's events.
 */
package unnamed;

public interface GraphListener {
}
