/*
 * Keys for message and extras values, plus the message-received action string.
 */
package com.lorlelin.cryc.app.tm.contract;

public interface HaepConstant {

    String KEY_MESSAGE = "message";
    String KEY_EXTRAS = "extras";
    String MESSAGE_RECEIVED_ACTION = "com.lorlelin.cryc.app.tm.MESSAGE_RECEIVED_ACTION";
}
