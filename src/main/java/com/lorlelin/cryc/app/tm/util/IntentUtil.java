/*
 * Starts an activity by class from any Context. When a Bundle is given, its extras are copied into
 * the Intent; the two-argument form passes none.
 */
package com.lorlelin.cryc.app.tm.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 界面跳转工具
 */
public class IntentUtil {

    public static void toView(Context context, Class<?> cls) {
        toView(context, cls, null);
    }

    public static void toView(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
