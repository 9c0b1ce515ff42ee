/*
 * Creates capture sessions for a camera controller.
 */
package unnamed;

public interface SessionFactory {
}
