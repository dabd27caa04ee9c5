/*
 * Renders a Drawable into a new ARGB_8888 bitmap at its intrinsic width and height.
 */
package com.lorlelin.cryc.app.tm.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * 位图工具
 */
public class BitmapUtil {

    /**
     * 按 drawable 的固有大小画成位图
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable draws only inside its bounds, so they are set to the whole canvas before
        // draw.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
