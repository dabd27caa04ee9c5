/*
 * Shows short toasts through the application Context kept by Util, so Util.init must run first.
 */
package com.lorlelin.cryc.app.util;

import android.widget.Toast;

/**
 * Toast 提示工具
 */
public class ToastUtil {

    public static void show(int resId) {
        Toast.makeText(Util.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(String msg) {
        Toast.makeText(Util.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
