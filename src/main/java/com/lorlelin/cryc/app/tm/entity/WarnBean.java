/*
 * Represents one alarm or chart point: user, task, temperature, position stored as text, read
 * state and timestamps. Getters format these for display, with relative ages from pastTime in
 * minutes, map positions with a fixed fallback, and dates through DateUtil. One constructor builds
 * map points from coordinates, the other builds chart points from a temperature and a date. The
 * time-window check parses btutcTime.
 */
package com.lorlelin.cryc.app.tm.entity;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.lorlelin.cryc.app.tm.util.DateUtil;
import com.lorlelin.cryc.app.tm.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WarnBean {

    private String userName;

    private String status;
    private int type;

    //地点
    private String lon;
    private String lat;

    private String warnType;

    private int userId;

    private float temperature;
    private String readUserName;
    private String readTime;

    private int monitorTaskId;
    private String monitorTaskName;

    private int pastTime;

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return String.valueOf(userId);
    }

    public String getWarnType() {
        return warnType;
    }

    public String getMonitorTaskName() {
        return monitorTaskName;
    }

    public String getTemperature() {
        return temperature +"℃";
    }

    public float getTmp(){
        return temperature;
    }

    public void setTmp(float value){
        this.temperature=value;
    }

    /**
     * Treats pastTime as minutes: 1500 gives day 1 and "1天前"; 90 gives "1小时前"; 5 gives "5分钟前"; 0
     * or below gives "刚刚".
     */
    public String getPastTime() {
        int day = pastTime /60/24;
        if (day>0){
            return day+"天前";
        }
        int hour = pastTime /60;
        if (hour>0){
            return hour+"小时前";
        }
        if (pastTime >=1){
            return pastTime +"分钟前";
        }
        return "刚刚";
    }

    /**
     * Rounds down to whole days but never reports less than one, so 30 minutes still reads "1天".
     */
    public String getPastLastTime(){
        int day = pastTime /60/24;
        if (day>0){
            return day+"天";
        }
        return "1天";
    }

    /**
     * Takes latitude first and stores both values as strings, which the getters below parse back.
     */
    public WarnBean(double lat,double lng){
        this.lon=String.valueOf(lng);
        this.lat=String.valueOf(lat);
    }

    /**
     * An empty or zero latitude falls back to 39.9; a non-numeric string throws
     * NumberFormatException.
     */
    public double getLatitude(){
        return TextUtils.isEmpty(lat)||Double.valueOf(lat.trim())==0?39.900000:
                Double.valueOf(lat.trim());
    }

    /**
     * Follows the same rule as getLatitude, falling back to 116.38.
     */
    public double getLongitude(){
        return TextUtils.isEmpty(lon)||Double.valueOf(lon.trim())==0?116.380000:
                Double.valueOf(lon.trim());
    }

    public LatLng getPosition(){
        return new LatLng(getLatitude(),getLongitude());
    }



    public String getStatus() {
        return status;
    }

    public String getAlarmTime() {
        return DateUtil.getWarnDate(alarmTime);
    }

    public String getReadUserName() {
        return StringUtil.replace(readUserName);
    }

    public String getReadFormatTime() {
        return StringUtil.replace(DateUtil.getFormatInfoDate(readTime));
    }

    public int getCollectId() {
        return collectId;
    }

    public int getAlarmId(){
        return alarmId;
    }

    /**
     * A null dataTime becomes an empty string so labels never show "null".
     */
    public String getDataTime(){
        if (TextUtils.isEmpty(dataTime)){
            return "";
        }
        return dataTime;
    }
    //chart
    private String dataTime;

    public String getChartDayTime() {
        return DateUtil.getChartDate(btutcTime);
    }

    /**
     * Chart point constructor; the position fields stay null, so getPosition returns the fallback
     * coordinates.
     */
    public WarnBean(float value,String date){
        this.temperature=value;
        this.dataTime=date;
    }

    public String getDateTime(){
        return btutcTime;
    }

    /**
     * The bounds are exclusive: a time equal to startTime or endTime is outside. An unparsable
     * btutcTime prints the stack trace and returns false.
     */
    public boolean isIn(Calendar startTime,Calendar endTime) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date time1 = simpleDateFormat.parse(btutcTime);
            Calendar data = Calendar.getInstance();
            data.setTime(time1);

            return data.before(endTime) && data.after(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    //map info
    private int alarmId;
    private int collectId;
    private String alarmTime;
    private String btutcTime;

    @Override
    public String toString() {
        return "WarnBean{" +
                "temperature=" + temperature +
                ", dataTime='" + dataTime + '\'' +
                '}';
    }
}
