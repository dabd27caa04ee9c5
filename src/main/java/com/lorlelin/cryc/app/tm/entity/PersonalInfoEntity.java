/*
 * Holds one monitored person's details: position, temperature and threshold, task, phone number, a
 * nested alarm summary, and temperature and GPS point lists. Getters turn raw fields into display
 * values. The has* checks guard the nested summary, while the count getters expect it to exist.
 * Nothing in the class assigns its fields.
 */
package com.lorlelin.cryc.app.tm.entity;

import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.lorlelin.cryc.app.entity.BaseEntity;
import com.lorlelin.cryc.app.tm.util.DateUtil;

import java.util.List;

public class PersonalInfoEntity extends BaseEntity<PersonalInfoEntity> {

    private double lat;
    private double lon;
    private String number;

    private float temperatureThreshold;

    private double temperature;

    private String monitorTaskName;

    private int type;

    private String btutcTime;

    private int userId;
    private String userName;
    private int monitorTaskId;

    private int collectId;

    private UserCollectBean userCollect;
    private List<WarnBean> temperatureCollect;
    private List<WarnBean> gpsCollect;

    public String getUserId() {
        return "" + userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNumber() {
        return number;
    }

    public String getMonitorTaskName() {
        return monitorTaskName;
    }


    /**
     * Builds a new LatLonPoint on each call; unset lat and lon read as 0.
     */
    public LatLonPoint getLocation() {
        return new LatLonPoint(lat, lon);
    }

    public String getFormatTime() {
        return DateUtil.getFormatInfoDate(btutcTime);
    }

    /**
     * A collect id above zero marks that alarm kind as present, and a missing summary means none.
     */
    public boolean hasSos() {
        return userCollect != null && userCollect.sosCollectId > 0;
    }

    public boolean hasPre() {
        return userCollect != null && userCollect.warningCollectId > 0;
    }

    public boolean hasTmp() {
        return userCollect != null && userCollect.alarmCollectId > 0;
    }

    /**
     * Reads userCollect without a null check, so call it only after hasSos, hasPre or hasTmp has
     * returned true.
     */
    public String getSosNum() {
        return String.valueOf(userCollect.sosNum);
    }

    public String getTmpNum() {
        return String.valueOf(userCollect.alarmNum);
    }

    public String getPreNum() {
        return String.valueOf(userCollect.warningNum);
    }

    public boolean isBoy() {
        return gender == 0;
    }

    /**
     * Returns the id as text, or an empty string when the summary is missing or the id is zero or
     * below.
     */
    public String getSosCollectId() {
        return userCollect == null || userCollect.sosCollectId <= 0 ? "" : ("" + userCollect.sosCollectId);
    }

    public String getTmpCollectId() {
        return userCollect == null || userCollect.alarmCollectId <= 0 ? "" : ("" + userCollect.alarmCollectId);
    }

    public String getPreCollectId() {
        return userCollect == null || userCollect.warningCollectId <= 0 ? "" : ("" + userCollect.warningCollectId);
    }

    /**
     * Unlike the collect id getters, a present summary with no alarm id gives "0", not an empty
     * string.
     */
    public String getAlarmId() {
        return userCollect == null ? "" : ("" + userCollect.alarmId);
    }

    public List<WarnBean> getChartData() {
        return temperatureCollect;
    }


    public List<WarnBean> getWatchGpsData() {
        return gpsCollect;
    }

    /**
     * Requires userCollect to be non-null, and is true when either the warning or the alarm
     * collect id is positive.
     */
    public boolean canToWarn() {
        return userCollect.warningCollectId > 0 || userCollect.alarmCollectId > 0;
    }

    /**
     * Offers dialing only for an 11-digit number whose prefix fits namePattern, such as "13"
     * followed by nine more digits.
     */
    public boolean canCall() {
        return !TextUtils.isEmpty(mobile) && mobile.matches(namePattern);
    }

    public String getMobile() {
        return "tel:" + mobile;
    }

    public float getTemperatureCritical() {
        return temperatureThreshold;
    }

    /**
     * Only an exact 0 reading is hidden; a negative value still prints with the ℃ suffix.
     */
    public String getTemperature() {
        if (temperature == 0)
            return "";
        return temperature + "℃";
    }

    private int gender;
    private String mobile;

    private final String namePattern = "^(13[0-9]|14[5|7]|15[0|1|2|3|4|5|6|7|8|9]|18[0|1|2|3|5|6|7|8|9]|19[0-9])\\d{8}$";

    public static class UserCollectBean {

        private int userId;
        private boolean ifOnline;
        private int warningNum;

        private int alarmNum;
        private int sosNum;
        private int sosCollectId;
        private int warningCollectId;
        private int alarmCollectId;
        private int alarmId;
    }
}
