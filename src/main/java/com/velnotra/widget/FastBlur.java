/*
 * Blurs a bitmap with a box filter of the given radius, run once along rows and once along
 * columns. Each blurRows pass writes its result transposed. Running it twice, with width and
 * height swapped the second time, therefore blurs in both directions and ends in the original
 * orientation.
 */
package com.velnotra.widget;

import android.graphics.Bitmap;

/**
 * 图片模糊：先逐行、再逐列做盒式模糊
 */
public class FastBlur {

    /**
     * @param radius      模糊半径（像素）
     * @param reuseBitmap 为true且图片可修改时直接在原图上模糊，否则在副本上
     */
    public static Bitmap blur(Bitmap source, int radius, boolean reuseBitmap) {
        // A copy is always ARGB_8888 and mutable, so setPixels can write to it.
        Bitmap bitmap = reuseBitmap && source.isMutable() ? source
                : source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] turned = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        blurRows(pixels, turned, w, h, radius);
        blurRows(turned, pixels, h, w, radius);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    // 模糊每一行（宽w、高h），结果按列写入out，即行列互换
    private static void blurRows(int[] in, int[] out, int w, int h, int radius) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0;
                int from = Math.max(0, x - radius);
                int to = Math.min(w - 1, x + radius);
                for (int i = from; i <= to; i++) {
                    int c = in[y * w + i];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                // Near the edges the window is cut short and averaged over fewer pixels: radius 1
                // at x 0 averages 2 pixels, and 3 inside the row.
                int n = to - from + 1;
                out[x * h + y] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
