/*
 * Read-only view of one group member's status, turning the id and temperature into display strings
 * and reading the watch's offline state from its status text.
 */
package com.lorlelin.cryc.app.tm.entity;

public class GroupInfoEntity {

    private String number;
    private int pastTime;
    private boolean sos;
    private double temperature;
    private String dateTime;
    private String watchStatus;//手表状态：离线或非

    private String sosDateTime;

    private int type;

    private String userName;
    private int userId;


    private Object identity;


    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return String.valueOf(userId);
    }

    public String getNumber() {
        return number;
    }

    /**
     * Zero or negative readings give an empty string; 36.5 gives "36.5℃".
     */
    public String getTemperature() {
        if (temperature<=0)
            return "";
        return temperature+"℃";
    }

    public boolean isSos() {
        return sos;
    }

    public int getType() {
        return type;
    }

    /**
     * The literal sits on the left, so a null status returns false instead of throwing.
     */
    public boolean isWatchOffline(){
        return "离线".equals(this.watchStatus);
    }
}
