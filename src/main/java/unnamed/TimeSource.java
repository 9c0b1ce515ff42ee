/*
 * Clock the pipe reads time from.
 */
package unnamed;

public class TimeSource {
}
