// Stand-in for JPush's JPushInterface (the JPush client SDK is not served here): init starts the
// push service, setAlias keeps the alias and answers through the callback; the constants name the
// custom-message broadcast.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.JCommonService;

public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean sDebug;
    private static String sAlias;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        context.startService(new Intent(context, JCommonService.class));
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        sAlias = alias;
        callback.gotResult(0, alias, null);
    }

    public static String getAlias() {
        return sAlias;
    }
}
