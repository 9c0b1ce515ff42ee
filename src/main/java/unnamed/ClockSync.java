/*
 * Relates the camera clock to the system clocks.
 */
package unnamed;

public class ClockSync {
}
