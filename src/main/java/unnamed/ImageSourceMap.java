/*
 * Image sources by stream.
 */
package unnamed;

public class ImageSourceMap {
}
