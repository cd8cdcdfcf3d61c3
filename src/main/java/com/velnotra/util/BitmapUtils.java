/*
 * Captures the window into a bitmap and encodes a bitmap as Base64 JPEG text; the two calls can be
 * chained.
 */
package com.velnotra.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * <b>图片工具类</b>
 */
public class BitmapUtils {

    /**
     * 截取界面当前显示的内容（整个窗口，含标题栏）
     */
    public static Bitmap screenshot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // This takes four bytes per pixel, so a 1080×1920 window needs about 8.3 MB. A window that
        // has not been laid out yet has width 0, and createBitmap then throws
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * JPEG压缩后转成Base64文本（不换行）
     */
    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
