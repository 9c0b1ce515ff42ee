/*
 * How camera opens and sessions are retried.
 */
package unnamed;

public class RetryPolicy {
}
