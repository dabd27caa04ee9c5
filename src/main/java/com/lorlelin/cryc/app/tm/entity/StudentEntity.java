/*
 * Groups the data for a monitoring overview: a statistics card plus lists of SOS, temperature
 * alarm, temperature warning and all-point markers. Each has* check guards against a null or empty
 * list before its matching getter is used. The getters return the stored list itself.
 */
package com.lorlelin.cryc.app.tm.entity;

import com.lorlelin.cryc.app.entity.BaseEntity;

import java.util.List;

public class StudentEntity extends BaseEntity<StudentEntity> {

    private StatisticsInfoBean statisticsInfo;
    private List<WarnBean> sosAlarm;
    private List<WarnBean> sustainedAlarm;
    private List<WarnBean> temperatureWarning;
    private List<WarnBean> temperatureAlarm;
    private List<WarnBean> allPoints;

    /**
     * The card is shown only when the statistics block is present.
     */
    public boolean hasCardData() {
        return statisticsInfo != null;
    }

    public StatisticsInfoBean getCardData() {
        return statisticsInfo;
    }

    /**
     * Null and empty lists both report false, so an empty array and a missing key are treated the
     * same way.
     */
    public boolean hasMapSos() {
        return sosAlarm != null && sosAlarm.size() > 0;
    }

    public List<WarnBean> getWarnSos() {
        return sosAlarm;
    }

    public boolean hasMapTmp() {
        return temperatureAlarm != null && temperatureAlarm.size() > 0;
    }

    public List<WarnBean> getWarnTmp() {
        return temperatureAlarm;
    }

    public boolean hasMapPre() {
        return temperatureWarning != null && temperatureWarning.size() > 0;
    }

    public List<WarnBean> getWarnPre() {
        return temperatureWarning;
    }

    /**
     * No has* check guards this list, so it may return null.
     */
    public List<WarnBean> getAllPoints() {
        return allPoints;
    }

    /**
     * Card counts, each returned as text so it can go straight into a label; an unset count reads
     * "0".
     */
    public static class StatisticsInfoBean {

        private int monitorTotal;
        private int offlineWatchNum;
        private int onlineWatchNum;
        private int sosAlarmNum;
        private int sustainedAlarmNum;
        private int temperatureAlarmNum;
        private int temperatureWarningNum;

        public String getTemperatureWarningNum() {
            return String.valueOf(temperatureWarningNum);
        }

        public String getTemperatureAlarmNum() {
            return String.valueOf(temperatureAlarmNum);
        }

        public String getSustainedAlarmNum() {
            return String.valueOf(sustainedAlarmNum);
        }

        public String getSosAlarmNum() {
            return String.valueOf(sosAlarmNum);
        }

        public String getOnlineWatchNum() {
            return String.valueOf(onlineWatchNum);
        }

        public String getOfflineWatchNum() {
            return String.valueOf(offlineWatchNum);
        }

        public String getMonitorTotal() {
            return String.valueOf(monitorTotal);
        }
    }
}
