/*
 * Holds one temperature reading with a time label; getTmp and setTmp read and replace the
 * temperature.
 */
package com.lorlelin.cryc.app.tm.model;

public class ChartModel {
    private float temperature ;
    private String dataTime;

    public ChartModel(float temperature,String time){
        this.temperature = temperature;
        this.dataTime = time;
    }
    public float getTmp(){
        return temperature;
    }

    public void setTmp(float tm){
        temperature = tm;
    }

}
