/*
 * Window insets taken at one moment.
 */
package unnamed;

public class WindowInsetsSnapshot {
}
