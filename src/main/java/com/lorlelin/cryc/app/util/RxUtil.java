/*
 * Builds ObservableTransformers that subscribe on the io scheduler and deliver results on the
 * Android main thread. Apply them with compose on a request's Observable. The overloads also bind
 * the stream to an RxAppCompatActivity's or RxFragment's lifecycle, so it is disposed when the
 * screen goes away.
 */
package com.lorlelin.cryc.app.util;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换：io 线程请求，主线程回调；可绑定界面生命周期
 */
public class RxUtil {

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param untilDestroy true 时请求到界面销毁才取消，false 时随对应的生命周期结束取消
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(RxAppCompatActivity activity, boolean untilDestroy) {
        // bindToLifecycle ends at the event that matches the current one, for example PAUSE when
        // the subscription starts after RESUME; bindUntilEvent waits for DESTROY.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(untilDestroy ? activity.<T>bindUntilEvent(ActivityEvent.DESTROY) : activity.<T>bindToLifecycle());
    }

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(RxFragment fragment, boolean untilDestroy) {
        // For fragments the until-destroy case stops at DESTROY_VIEW, not DESTROY, so requests end
        // when the view is torn down.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(untilDestroy ? fragment.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW) : fragment.<T>bindToLifecycle());
    }
}
