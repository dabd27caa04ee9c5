/*
 * Sets up the application at process start: the push SDK, the shared Util context, a logger that
 * stays silent, and the XUpdate checker wired to XUpdateService. It then registers itself for
 * activity lifecycle callbacks. From those it counts how many activities are currently started and
 * publishes a static isForeground flag.
 */
package com.lorlelin.cryc.app.tm;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.lorlelin.cryc.app.tm.update.XUpdateService;
import com.lorlelin.cryc.app.util.Util;

/**
 *  Application实体类
 */

public class LorlelinApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {


    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // This must run before any ErrorCode lookup, because those lookups read their strings
        // through Util's context.
        Util.init(this);
        // logger
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returning false for every priority and tag drops all Logger output.
                return false;
            }
        });

        // XUpdate
        XUpdate.get().debug(false).isWifiOnly(true).isGet(true).isAutoMode(false).param("versionUpdateId", "1").setOnUpdateFailureListener(new OnUpdateFailureListener() {
            @Override
            public void onFailure(UpdateError error) {
            }
        }).setIUpdateHttpService(new XUpdateService()).init(this);
        // Registering last means the counter sees only the activities started after this point.
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * Equals the number of starts minus stops, so it is positive while any activity is visible.
     */
    private int activityCount;
    /**
     * Static so other code can read it without a reference to the Application; updateForeground is
     * the only writer shown.
     */
    public static boolean isForeground = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // When A opens B, B starts before A stops, so the count goes 1→2→1 and the app stays
        // foreground throughout.
        activityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The flag is refreshed on resume, pause and stop, from the count at that moment.
        updateForeground();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        updateForeground();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        updateForeground();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * The app is foreground exactly when the count is above zero; after the last stop it is 0 and
     * the flag becomes false.
     */
    private void updateForeground(){
        if (activityCount > 0){
            isForeground = true;
        }else {
            isForeground = false;
        }
    }
}
