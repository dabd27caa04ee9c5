/*
 * Error for a server result code. The message comes from ErrorCode for the code and server text,
 * and the raw server text is kept as the cause.
 */
package com.lorlelin.cryc.app.retrofit2;

/**
 * 服务器返回其它错误码时抛出
 */
public class ServerResponseException extends RuntimeException {
    private int errorCode;

    public ServerResponseException(int errorCode, String serverMsg) {
        super(ErrorCode.getErrorMessage(errorCode, serverMsg), new Throwable(serverMsg));
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
