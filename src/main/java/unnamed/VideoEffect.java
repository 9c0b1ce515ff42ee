/*
 * An effect applied to video frames.
 */
package unnamed;

public interface VideoEffect {
}
