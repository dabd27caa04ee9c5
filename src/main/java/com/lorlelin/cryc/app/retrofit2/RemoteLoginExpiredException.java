/*
 * Unchecked error for the remote-login code. ErrorCode supplies its message from the remote_login
 * string, and the server's text becomes the cause.
 */
package com.lorlelin.cryc.app.retrofit2;

public class RemoteLoginExpiredException extends RuntimeException {
    private int errorCode;

    public RemoteLoginExpiredException(int errorCode, String serverMsg) {
        super(ErrorCode.getErrorMessage(errorCode), new Throwable(serverMsg));
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
