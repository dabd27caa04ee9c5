/*
 * Replaces null, empty or the literal text "null" with "--"; any other input is returned
 * unchanged.
 */
package com.lorlelin.cryc.app.tm.util;

import android.text.TextUtils;

public class StringUtil {

    public static String replace(String s) {
        if (TextUtils.isEmpty(s)) {
            return "--";
        }
        if ("null".equals(s)) {
            return "--";
        }
        return s;
    }

}
