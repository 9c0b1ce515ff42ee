/*
 * One plane of an ImageFrame: its bytes and how they are laid out.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface FramePlane {
    ByteBuffer getBuffer();

    int getRowStride();

    int getPixelStride();
}
