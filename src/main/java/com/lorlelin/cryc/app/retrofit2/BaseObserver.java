/*
 * Base Observer for Retrofit/RxJava calls. onNext hands each value to the subclass's onSuccess.
 * onError maps the throwable to an ExceptionReason and passes it to onException, which shows a
 * fixed string resource for each network reason. Server-side errors are shown from the exception's
 * own message instead. onSubscribe and onComplete do nothing.
 */
package com.lorlelin.cryc.app.retrofit2;

import com.google.gson.JsonParseException;
import com.lorlelin.cryc.app.tm.R;
import com.lorlelin.cryc.app.util.ToastUtil;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 请求回调基类：成功交给 onSuccess，失败按原因提示用户
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // These four exception types carry a user-facing message, so it is shown directly.
        // SERVER_ERROR is then passed on only so that subclasses can react, because onException
        // shows nothing more for it.
        if (e instanceof ServerResponseException || e instanceof LoginExpiredException
                || e instanceof RemoteLoginExpiredException || e instanceof NoDataException) {
            // 服务器返回的错误码，提示 ErrorCode 中对应的文字
            ToastUtil.show(e.getMessage());
            onException(ExceptionReason.SERVER_ERROR);
        } else if (e instanceof HttpException) {
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException) {
            onException(ExceptionReason.PARSE_ERROR);
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    /**
     * A subclass that overrides this and still wants the toasts should call super. Any reason
     * without its own case, which here is only UNKNOWN_ERROR, falls to the default message.
     */
    public void onException(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                ToastUtil.show(R.string.connect_error);
                break;
            case CONNECT_TIMEOUT:
                ToastUtil.show(R.string.connect_timeout);
                break;
            case BAD_NETWORK:
                ToastUtil.show(R.string.bad_network);
                break;
            case PARSE_ERROR:
                ToastUtil.show(R.string.parse_error);
                break;
            case SERVER_ERROR:
                // 文字已在 onError 中提示
                break;
            default:
                ToastUtil.show(R.string.unknown_error);
                break;
        }
    }

    public enum ExceptionReason {
        PARSE_ERROR,
        BAD_NETWORK,
        CONNECT_ERROR,
        CONNECT_TIMEOUT,
        UNKNOWN_ERROR,
        SERVER_ERROR,
    }
}
