/*
 * An immutable map built by a kind 4 ComponentHolder. put and the other writers throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractMap;

public abstract class Result extends AbstractMap<Object, Object> {
}
