/*
 * Told when a Play services client connects or fails to connect.
 */
package unnamed;

public interface ConnectionListener {
}
