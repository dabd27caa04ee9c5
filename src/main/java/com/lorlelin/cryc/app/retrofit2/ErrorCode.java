/*
 * Turns server error codes into user-facing text taken from Android string resources, which are
 * read through the Context that Util holds. Known codes each map to their own string. A request
 * failure also carries the server's message, and any other code gets a generic request-error
 * string with the code appended. The exception classes call the one-argument form to build their
 * messages.
 */
package com.lorlelin.cryc.app.retrofit2;

import com.lorlelin.cryc.app.tm.R;
import com.lorlelin.cryc.app.util.Util;

/**
 * 后台错误码处理工具
 */
public class ErrorCode {
    public static final int ACCOUNT_ERROR_4 = 400;
    public static final int ACCOUNT_ERROR_5 = 500;
    public static final int PASSWORD_ERROR = 110012;
    public static final int VERIFY_CODE_ERROR = 110011;
    public static final int USER_REGISTERED = 110006;
    public static final int ACCOUNT_NOT_REGISTER = 110009;
    public static final int VERIFY_CODE_EXPIRED = 110010;
    public static final int OLD_PASSWORD_ERROR = 110015;
    public static final int PARAMS_ERROR = 19999;
    public static final int INVALID_LOGIN_STATUS = -1001;
    public static final int REMOTE_LOGIN = 91011;
    public static final int SUCCESS = 200;
    public static final int REQUEST_FAILED = -1;

    /**
     * Passing an empty serverMessage means only the REQUEST_FAILED branch would show a blank
     * server text.
     */
    public static String getErrorMessage(int errorCode) {
        return getErrorMessage(errorCode, "");
    }

    /**
     * SUCCESS, ACCOUNT_ERROR_4 and ACCOUNT_ERROR_5 have no case here, so they reach default; for
     * example, 400 yields the request_error text followed by "400".
     */
    public static String getErrorMessage(int errorCode, String serverMessage) {
        String errorMsg;
        switch (errorCode) {
            case USER_REGISTERED:
                errorMsg = getString(R.string.user_registered);
                break;
            case ACCOUNT_NOT_REGISTER:
                errorMsg = getString(R.string.not_register);
                break;
            case VERIFY_CODE_ERROR:
                errorMsg = getString(R.string.verify_code_error);
                break;
            case VERIFY_CODE_EXPIRED:
                errorMsg = getString(R.string.verify_code_expired);
                break;
            case PASSWORD_ERROR:
                errorMsg = getString(R.string.wrong_pwd_username);
                break;
            case OLD_PASSWORD_ERROR:
                errorMsg = getString(R.string.wrong_password);
                break;
            case PARAMS_ERROR:
                errorMsg = getString(R.string.parameters_exception);
                break;
            case INVALID_LOGIN_STATUS:
                errorMsg = getString(R.string.invalid_status);
                break;
            case REMOTE_LOGIN:
                errorMsg = getString(R.string.remote_login);
                break;
            // For -1 with serverMessage "timeout", the result is the request_error text, then
            // "-1,Error Message:timeout".
            case REQUEST_FAILED:// -1 请求错误
                errorMsg = getString(R.string.request_error) + errorCode + ",Error Message:" + serverMessage;
                break;
            default:
                errorMsg = getString(R.string.request_error) + errorCode;
                break;
        }

        return errorMsg;
    }

    /**
     * Resolves strings through Util's context, which LorlelinApplication.onCreate sets with
     * Util.init.
     */
    private static String getString(int resId) {
        return Util.getContext().getString(resId);
    }
}
