/*
 * Reports camera errors.
 */
package unnamed;

public class ErrorReporter {
}
