/*
 * Downloads a file from a URL into the app's cache directory as update.apk and reports progress
 * through a caller's DownloadCallback. A client binds to the service, gets the instance through
 * DownloadBinder and calls downApk. onPrepare runs at once on the calling thread. The transfer
 * then runs on a new plain thread, and its other callbacks are posted to the main looper through
 * one shared Handler. Each call ends by posting either onComplete with the file or onFail with a
 * message.
 */
package com.lorlelin.cryc.app.tm.update;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Bound service that downloads the update APK into the app's cache dir on a background thread.
 * The callback is called on the main thread.
 */
public class DownloadService extends Service {

    private final DownloadBinder mBinder = new DownloadBinder();
    /**
     * Tied to the main looper, so callbacks posted from the download thread run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void downApk(final String url, final DownloadCallback callback) {
        callback.onPrepare();
        // Every call writes to the same file name, so a later download overwrites the earlier one.
        final File file = new File(getCacheDir(), "update.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the response on success, on a non-2xx return and on an
                // exception alike.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful()) {
                        fail("HTTP " + response.code());
                        return;
                    }
                    ResponseBody body = response.body();
                    long total = body.contentLength();
                    long done = 0;
                    // Starting at -1 lets the first chunk report its percent, even when that is 0.
                    int last = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            done += len;
                            // Each percent is reported once; an unknown length reports none.
                            final int percent = total > 0 ? (int) (done * 100 / total) : -1;
                            // With a 20000-byte body and full 8192-byte reads, the percents are
                            // 40, 81 and then 100, so values in between are skipped rather than
                            // sent.
                            if (percent > last) {
                                last = percent;
                                // percent is a fresh final each loop, so every posted Runnable
                                // carries its own value.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onProgress(percent);
                                    }
                                });
                            }
                        }
                    }
                    // Posted only after the streams are closed, so the file is fully written when
                    // onComplete sees it.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete(file);
                        }
                    });
                } catch (Exception e) {
                    // Any exception, whether from the connection or from writing the file, becomes
                    // onFail with the exception's text.
                    fail(e.toString());
                }
            }

            // Shared by the non-2xx branch and the catch, so onFail always arrives on the main
            // thread.
            private void fail(final String msg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFail(msg);
                    }
                });
            }
        }).start();
    }

    /**
     * Returned from onBind, so a bound client can reach this instance directly and call downApk.
     */
    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    public interface DownloadCallback {
        void onPrepare();

        void onProgress(int progress);

        void onComplete(File file);

        void onFail(String err);
    }
}
