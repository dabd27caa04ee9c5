/*
 * Marker response type whose hasGroup check returns true unconditionally.
 */
package com.lorlelin.cryc.app.tm.entity;

import com.lorlelin.cryc.app.entity.BaseEntity;

public class GroupEntity extends BaseEntity<GroupEntity> {
    public boolean hasGroup(){
        return true;
    }
}
