/*
 * The context a flow runs in; flows only carry it along.
 */
package unnamed;

public interface CoroutineContextRef {
}
