/*
 * Holds four alarm lists for a warning screen, covering pre-warnings, temperature alarms,
 * sustained alarms and SOS alarms. Each list has its own has check and getter.
 */
package com.lorlelin.cryc.app.tm.entity;

import com.lorlelin.cryc.app.entity.BaseEntity;

import java.util.List;

public class WarnEntity extends BaseEntity<WarnEntity> {

    private List<WarnBean> temperatureWarning;
    private List<WarnBean> temperatureAlarm;
    private List<WarnBean> sosAlarm;
    private List<WarnBean> sustainedAlarm;

    /**
     * False for a null or empty list. The getters return the stored list, which may be null, so
     * check first.
     */
    public boolean hasWarnPre() {
        return temperatureWarning != null && temperatureWarning.size() > 0;
    }

    public boolean hasWarnTmp() {
        return temperatureAlarm != null && temperatureAlarm.size() > 0;
    }

    public boolean hasWarnLast() {
        return sustainedAlarm != null && sustainedAlarm.size() > 0;
    }

    public boolean hasWarnSos() {
        return sosAlarm != null && sosAlarm.size() > 0;
    }

    public List<WarnBean> getWarnPre() {
        return temperatureWarning;
    }

    public List<WarnBean> getWarnTmp() {
        return temperatureAlarm;
    }

    public List<WarnBean> getWarnLast() {
        return sustainedAlarm;
    }

    public List<WarnBean> getWarnSos() {
        return sosAlarm;
    }
}
