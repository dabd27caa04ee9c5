package com.lorlelin.cryc.app.tm.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.lorlelin.cryc.app.tm.LorlelinApplication;
import com.lorlelin.cryc.app.tm.contract.HaepConstant;

/**
 * Receives JPush custom messages. While the app is in the foreground, the message and its extras
 * are passed on to MainActivity's MessageReceiver through the local broadcast.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()) && LorlelinApplication.isForeground) {
            Intent msgIntent = new Intent(HaepConstant.MESSAGE_RECEIVED_ACTION);
            msgIntent.putExtra(HaepConstant.KEY_MESSAGE, intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
            msgIntent.putExtra(HaepConstant.KEY_EXTRAS, intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}
