/*
 * Carries a single alarm id string, set only through the constructor.
 */
package com.lorlelin.cryc.app.tm.model;

public class WarnModel {
    private String alarmId ;

    public WarnModel(){

    }
    public WarnModel(String id){
        this.alarmId = id;
    }
}
