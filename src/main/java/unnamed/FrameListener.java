/*
 * The graph's own frame listener, first in its listener list.
 */
package unnamed;

public class FrameListener implements GraphListener {
}
