/*
 * A frame could not be encoded as JPEG.
 */
package unnamed;

public class JpegEncodeException extends Exception {
    public JpegEncodeException(String message) {
        super(message);
    }
}
