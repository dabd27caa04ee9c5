// Stand-in for JPush's JCommonService (the JPush client SDK is not served here): the push service
// that the app extends and declares, and JPushInterface.init starts.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
