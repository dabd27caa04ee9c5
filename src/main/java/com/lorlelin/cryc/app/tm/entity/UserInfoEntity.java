/*
 * Holds a user account's profile, roles and monitoring tasks, though only a few of its fields have
 * getters. getRole picks the first role's name, and getGroup copies the task list while dropping
 * null entries. MonitorTaskEntity is Parcelable, so single tasks can travel through Android
 * parcels; it writes and reads its two fields in the same order.
 */
package com.lorlelin.cryc.app.tm.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorlelin.cryc.app.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class UserInfoEntity extends BaseEntity<UserInfoEntity> {

    private boolean admin;
    private String avatar;
    private String createTime;
    private Object deptId;
    private String email;
    private Object loginDate;
    private String loginIp;
    private String nickName;
    private ParamsBean params;
    private String password;
    private String phonenumber;
    private List<RolesEntity> roles;
    private String sex;
    private String status;
    private int unitId;
    private String unitName;
    private int unitUserId;
    private Object updateTime;
    private int userId;
    private String userName;
    private Object createBy;
    private Object dataScope;
    private Object dept;
    private Object postIds;
    private Object remark;
    private Object roleIds;
    private Object salt;
    private Object searchValue;
    private Object updateBy;
    private boolean isDeleted;

    private List<MonitorTaskEntity> monitorTask;
    private List<Integer> monitorTaskId;

    public String getUserName() {
        return userName;
    }

    public String getSex() {
        return sex;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoneNumber() {
        return phonenumber;
    }

    /**
     * Returns only the first role's name; a null or empty role list gives an empty string rather
     * than null.
     */
    public String getRole() {
        if (roles != null && roles.size() > 0) {
            return roles.get(0).getRoleName();
        }
        return "";
    }


    public static class ParamsBean {
    }

    /**
     * Role record from the profile, of which only roleName is exposed.
     */
    public static class RolesEntity {

        private int roleId;
        private String roleName;
        private String roleKey;
        private String roleSort;
        private String dataScope;
        private Object deptIds;
        private boolean admin;
        private Object remark;
        private Object createBy;
        private Object createTime;
        private Object updateBy;
        private Object updateTime;
        private boolean flag;
        private Object menuIds;
        private String status;
        private Object searchValue;
        private Object isDeleted;
        private ParamsBean params;

        public String getRoleName() {
            return roleName;
        }
    }

    /**
     * Builds a new list that callers can change; null tasks are skipped, so [A, null, B] yields
     * [A, B]. monitorTask itself must be non-null.
     */
    public List<MonitorTaskEntity> getGroup() {
        List<MonitorTaskEntity> entities = new ArrayList<>();

        for (MonitorTaskEntity entity : monitorTask) {
            if (entity != null)
                entities.add(entity);
        }

        return entities;
    }

    public static class MonitorTaskEntity implements Parcelable {

        private String monitorTaskName;
        private int monitorTaskId;

        /**
         * Null or empty names display as "--" so rows never show blank text.
         */
        public String getMonitorTaskName() {
            if (TextUtils.isEmpty(monitorTaskName))
                return "--";
            return monitorTaskName;
        }

        public int getMonitorTaskId() {
            return monitorTaskId;
        }

        /**
         * Android looks up this field by the name CREATOR to rebuild tasks from a Parcel.
         */
        public static Creator<MonitorTaskEntity> CREATOR = new Creator<MonitorTaskEntity>() {
            @Override
            public MonitorTaskEntity createFromParcel(Parcel in) {
                return new MonitorTaskEntity(in);
            }

            @Override
            public MonitorTaskEntity[] newArray(int size) {
                return new MonitorTaskEntity[size];
            }
        };

        /**
         * Reads the name and then the id, the same order writeToParcel uses; changing only one
         * side would swap or corrupt the values.
         */
        public MonitorTaskEntity(Parcel in){

            this.monitorTaskName = in.readString();
            this.monitorTaskId = in.readInt();
        }

        /**
         * Returns 0 because a task holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(monitorTaskName);
            dest.writeInt(monitorTaskId);
        }
    }
}
