/*
 * The context a suspended block runs in.
 */
package unnamed;

public interface ExecutionContext {
}
