/*
 * Capture callbacks attached to requests.
 */
package unnamed;

public class CaptureCallbackSet {
}
