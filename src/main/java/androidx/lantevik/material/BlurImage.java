/*
 * Shrinks a bitmap and smooths it with two one-dimensional box-blur passes. fastBlur scales and
 * copies the bitmap, then boxBlur averages each row into a temporary array and each column back
 * again. Together the passes give a square averaging window with per-channel integer means.
 */
package androidx.lantevik.material;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap for the details screens' backdrops.
 */
public final class BlurImage {

    private BlurImage() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * A copy of bitmap scaled by scale and box-blurred with the given radius (a horizontal then a
     * vertical pass). A radius below 1 returns the scaled copy unblurred.
     */
    public static Bitmap fastBlur(Bitmap bitmap, float scale, int radius) {
        if (bitmap == null) {
            return null;
        }
        // Rounded and kept at least 1, so a tiny scale never asks for a 0-pixel bitmap; for
        // example, 1080 wide at 0.1 gives 108.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        // The mutable ARGB_8888 copy is what lets setPixels write back 8-bit channels below.
        Bitmap out = Bitmap.createScaledBitmap(bitmap, width, height, false).copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return out;
        }
        int[] pix = new int[width * height];
        out.getPixels(pix, 0, width, 0, 0, width, height);
        int[] tmp = new int[pix.length];
        // Rows go from pix into tmp, then columns go from tmp back into pix, so pix ends up
        // holding both passes.
        boxBlur(pix, tmp, width, height, radius, true);
        boxBlur(tmp, pix, width, height, radius, false);
        out.setPixels(pix, 0, width, 0, 0, width, height);
        return out;
    }

    private static void boxBlur(int[] src, int[] dst, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, and n counts only the pixels inside it, so
                // edge pixels average fewer neighbours; with radius 2, pixel 0 averages pixels 0
                // to 2 (n = 3).
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? src[line * width + k] : src[k * width + line];
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    n++;
                }
                int index = horizontal ? line * width + i : i * width + line;
                // Integer division truncates each channel's mean; alpha is blurred too and shifted
                // back into the top byte.
                dst[index] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
