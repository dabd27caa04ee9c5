/*
 * Carries a fixed Chinese message and a generic cause, with no error code.
 */
package com.lorlelin.cryc.app.retrofit2;

/**
 * 当服务器返回成功，但是没有data数据时抛出
 */
public class NoDataException extends RuntimeException {
    public NoDataException() {
        super("服务器没有返回对应的Data数据", new Throwable("Server error"));
    }
}
