// Stand-in for XUpdate (not served here): keeps the settings of the builder chain that the
// application calls. Downloading and installing are done by the app's DownloadService and _XUpdate.
package com.xuexiang.xupdate;

import android.app.Application;

import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.util.HashMap;
import java.util.Map;

public class XUpdate {

    private static final XUpdate sInstance = new XUpdate();

    Application mContext;
    boolean mIsDebug, mIsWifiOnly, mIsGet, mIsAutoMode;
    final Map<String, Object> mParams = new HashMap<>();
    OnUpdateFailureListener mOnUpdateFailureListener;
    IUpdateHttpService mIUpdateHttpService;

    public static XUpdate get() {
        return sInstance;
    }

    public XUpdate debug(boolean isDebug) {
        mIsDebug = isDebug;
        return this;
    }

    public XUpdate isWifiOnly(boolean isWifiOnly) {
        mIsWifiOnly = isWifiOnly;
        return this;
    }

    public XUpdate isGet(boolean isGet) {
        mIsGet = isGet;
        return this;
    }

    public XUpdate isAutoMode(boolean isAutoMode) {
        mIsAutoMode = isAutoMode;
        return this;
    }

    public XUpdate param(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        mOnUpdateFailureListener = listener;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService updateHttpService) {
        mIUpdateHttpService = updateHttpService;
        return this;
    }

    /**
     * Only keeps the application; the stored flags and parameters are read by nothing here, so
     * unlike XUpdate, debug logging and the Wi-Fi-only check do nothing.
     */
    public void init(Application application) {
        mContext = application;
    }
}
