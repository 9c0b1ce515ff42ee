/*
 * Where a suspended block delivers its result.
 */
package unnamed;

public interface SuspendContinuation {
}
