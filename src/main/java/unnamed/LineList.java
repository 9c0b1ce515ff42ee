/*
 * The text lines of one message, in order.
 */
package unnamed;

import java.util.ArrayList;

public class LineList extends ArrayList<String> {
}
