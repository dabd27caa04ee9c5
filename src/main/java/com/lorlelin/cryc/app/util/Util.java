/*
 * Keeps the application Context in a static field after init, for helpers that get no Context
 * passed.
 */
package com.lorlelin.cryc.app.util;

import android.content.Context;

/**
 * 保存 Application 的 Context，供工具类使用
 */
public class Util {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
