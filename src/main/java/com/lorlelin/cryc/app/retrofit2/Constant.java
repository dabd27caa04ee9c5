/*
 * Shared network settings: a default timeout value and the server address.
 */
package com.lorlelin.cryc.app.retrofit2;

public interface Constant {
    long DEFAULT_TIMEOUT = 40;
    String IP = "203.0.113.10";
}
