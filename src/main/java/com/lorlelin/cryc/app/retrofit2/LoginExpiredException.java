/*
 * Unchecked error for rejected credentials. Its message comes from the ErrorCode lookup, while the
 * server's text is kept as the cause.
 */
package com.lorlelin.cryc.app.retrofit2;

/**
 *  账号或密码错误异常
 */

public class LoginExpiredException extends RuntimeException {
    private int errorCode;

    public LoginExpiredException(int errorCode, String serverMsg) {
        super(ErrorCode.getErrorMessage(errorCode), new Throwable(serverMsg));
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
