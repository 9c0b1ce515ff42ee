/*
 * Stands in for CameraX's ImageProcessingUtil; a working replacement: convertYUVToBitmap converts
 * a YUV_420_888 frame to an ARGB_8888 bitmap (full-range BT.601, chroma subsampled by two, using
 * the planes' row and pixel strides), and copyByteBufferToBitmap copies RGBA rows into a bitmap.
 */
package androidx.camera.core;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

import unnamed.FramePlane;
import unnamed.ImageFrame;

public final class ImageProcessingUtil {
    private ImageProcessingUtil() {
    }

    public static Bitmap convertYUVToBitmap(ImageFrame image) {
        int width = image.getWidth();
        int height = image.getHeight();
        FramePlane[] planes = image.getPlanes();
        ByteBuffer y = planes[0].getBuffer();
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        int[] argb = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int luma = y.get(row * planes[0].getRowStride() + col * planes[0].getPixelStride()) & 0xFF;
                int cb = (u.get(row / 2 * planes[1].getRowStride() + col / 2 * planes[1].getPixelStride()) & 0xFF) - 128;
                int cr = (v.get(row / 2 * planes[2].getRowStride() + col / 2 * planes[2].getPixelStride()) & 0xFF) - 128;
                int r = clamp(luma + 1.402f * cr);
                int g = clamp(luma - 0.344136f * cb - 0.714136f * cr);
                int b = clamp(luma + 1.772f * cb);
                argb[row * width + col] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(argb, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Copies RGBA pixels, 4 bytes each, row i starting at byte i * rowStride, into the bitmap. */
    public static void copyByteBufferToBitmap(Bitmap bitmap, ByteBuffer buffer, int rowStride) {
        int width = bitmap.getWidth();
        int[] pixels = new int[width];
        for (int row = 0; row < bitmap.getHeight(); row++) {
            for (int col = 0; col < width; col++) {
                int p = row * rowStride + col * 4;
                pixels[col] = ((buffer.get(p + 3) & 0xFF) << 24) | ((buffer.get(p) & 0xFF) << 16)
                        | ((buffer.get(p + 1) & 0xFF) << 8) | (buffer.get(p + 2) & 0xFF);
            }
            bitmap.setPixels(pixels, 0, width, 0, row, width, 1);
        }
    }

    private static int clamp(float value) {
        return Math.min(255, Math.max(0, Math.round(value)));
    }
}
