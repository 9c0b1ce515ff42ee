/*
 * Single-method interface for objects that report a target Class.
 */
package unnamed;

public interface ClassProvider {
    Class getTargetClass();
}
