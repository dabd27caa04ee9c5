// Stand-in for JPush's JPushInterface (the JPush client SDK is not served here): init starts the
// push service that the app declares (a JCommonService for the user-service action), setAlias keeps the alias and answers through the callback; the constants name the
// custom-message broadcast.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

public class JPushInterface {

    public static final String ACTION_USER_SERVICE = "cn.jiguang.user.service.action";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean sDebug;
    private static String sAlias;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        Intent service = new Intent(ACTION_USER_SERVICE).setPackage(context.getPackageName());
        ResolveInfo declared = context.getPackageManager().resolveService(service, 0);
        context.startService(service.setClassName(context, declared.serviceInfo.name));
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        sAlias = alias;
        callback.gotResult(0, alias, null);
    }

    public static String getAlias() {
        return sAlias;
    }
}
