package com.lorlelin.cryc.app.tm.entity;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.lorlelin.cryc.app.entity.BaseEntity;
import com.lorlelin.cryc.app.tm.util.DateUtil;

import java.util.List;

/**
 * One warning (a collect record) with its person, place and the readings around it.
 */
public class WarnInfoEntity extends BaseEntity<WarnInfoEntity> {

    private String userName;
    private int gender;
    private String number;
    private String mobile;
    private String monitorTaskName;
    private String watchStatus;

    private double lat;
    private double lon;

    private double temperature;
    private float temperatureThreshold;

    private String btutcTime;
    private String alarmTime;

    private List<WarnBean> temperatureCollect;

    private final String namePattern = "^(13[0-9]|14[5|7]|15[0|1|2|3|4|5|6|7|8|9]|18[0|1|2|3|5|6|7|8|9]|19[0-9])\\d{8}$";

    public String getUserName() {
        return userName;
    }

    public boolean isBoy() {
        return gender == 0;
    }

    public String getNumber() {
        return number;
    }

    public String getMonitorTaskName() {
        return monitorTaskName;
    }

    public String getWatchStatus() {
        return watchStatus;
    }

    public LatLonPoint getLocation() {
        return new LatLonPoint(lat, lon);
    }

    public LatLng getPosition() {
        return new LatLng(lat, lon);
    }

    /**
     * Zero (an SOS without a reading) is blanked, as in PersonalInfoEntity.
     */
    public String getTemperature() {
        if (temperature == 0)
            return "";
        return temperature + "℃";
    }

    public float getTemperatureCritical() {
        return temperatureThreshold;
    }

    public String getFormatTime() {
        return DateUtil.getFormatInfoDate(btutcTime);
    }

    public String getAlarmTime() {
        return DateUtil.getWarnDate(alarmTime);
    }

    /**
     * Same rule as PersonalInfoEntity: only a valid mobile number may be dialled.
     */
    public boolean canCall() {
        return !TextUtils.isEmpty(mobile) && mobile.matches(namePattern);
    }

    public String getMobile() {
        return "tel:" + mobile;
    }

    /**
     * Readings around the warning, each with temperature and btutcTime.
     */
    public List<WarnBean> getChartData() {
        return temperatureCollect;
    }
}
