/*
 * Generic envelope for every server reply, holding a numeric code, a message, a time and a typed
 * data payload.
 */
package com.lorlelin.cryc.app.entity;

import com.lorlelin.cryc.app.retrofit2.ErrorCode;

public class BaseEntity<D> {
    private int code;
    private String msg;
    private String time;
    private D data;

    public String getMsg() {
        return msg;
    }

    public D getData() {
        return data;
    }

    /**
     * Success is decided by the code alone, whatever data or msg hold.
     */
    public boolean isSuccess(){
        return code == ErrorCode.SUCCESS;
    }

    public int getCode() {
        return code;
    }
}
