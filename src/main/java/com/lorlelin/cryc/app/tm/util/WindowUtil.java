/*
 * Screen measurements in pixels: the navigation bar height from the system dimen resource, dp
 * conversion, and the window's width and height from display metrics.
 */
package com.lorlelin.cryc.app.tm.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸工具
 */
public class WindowUtil {

    /**
     * 系统底部导航栏高度，没有时为 0
     */
    public static int getNavigationBottomHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the framework's dimen by name; getIdentifier returns 0 when the resource does
        // not exist, and the method then returns 0.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int dp2Px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWindowWidth(Resources resources) {
        return resources.getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
