/*
 * Untitled dialog that closes itself: initView schedules a task on a single background thread for
 * two seconds later, and that task posts a message to mHandler. The handler runs on the thread
 * that created the dialog, notifies the inherited listener and dismisses. onDestroy shuts the
 * executor down and drops any queued message.
 */
package com.lorlelin.cryc.app.tm.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lorlelin.cryc.app.tm.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ReadSuccessDialog extends BaseDialog {

    private ScheduledExecutorService mService = Executors.newSingleThreadScheduledExecutor();
    /**
     * Handler() with no Looper argument binds to the creating thread's looper, so handleMessage
     * runs there and not on the executor thread; the dialog must be created on a thread that has a
     * Looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Other message codes are ignored; this code must match the one sent in initView.
            if (msg.what == 0x0101) {
                if (mListener != null) {
                    mListener.onPositiveClick();
                }
                dismiss();
            }
        }
    };

    public static ReadSuccessDialog newInstance() {
        return new ReadSuccessDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    protected void initView() {
        // Each call to initView schedules another run on the same executor.
        mService.schedule(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0x0101);
            }
        }, 2, TimeUnit.SECONDS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer and its thread go with the dialog, so a close before the 2 seconds leaves
        // nothing to fire.
        mService.shutdownNow();
        mHandler.removeMessages(0x0101);
    }

    @Override
    protected int initLayout() {
        return R.layout.layout_read_success;
    }
}
