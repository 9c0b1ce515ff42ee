/*
 * A suspending block of one argument, called with the continuation it completes.
 */
package unnamed;

public interface SuspendBlock {
    Object invoke(Object value, SuspendContinuation continuation);
}
