/*
 * MVP contract for the main screen. The presenter loads the user's info and checks for an app
 * update, and the view gets profile fields, monitored groups and a download entry.
 */
package com.lorlelin.cryc.app.tm.contract;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.lorlelin.cryc.app.tm.entity.DownloadEntity;
import com.lorlelin.cryc.app.tm.entity.UserInfoEntity;
import com.lorlelin.cryc.app.tm.mvp.IModel;
import com.lorlelin.cryc.app.tm.mvp.IPresenter;
import com.lorlelin.cryc.app.tm.mvp.IView;

import java.util.List;

public interface MainContract {

    interface View extends IView {

        /**
         * Gets the user's name, role, phone number and gender as strings, with their monitor task
         * entries.
         */
        void initViewData(String userName, String role,String phoneNumber,String gender,List<UserInfoEntity.MonitorTaskEntity> groups);
        void updateApk(DownloadEntity entity);
    }

    interface Model extends IModel {

    }

    interface Presenter extends IPresenter<View> {

        void getUserInfo(RxAppCompatActivity activity);
        /**
         * versionUpdateId is sent to the update check as is.
         */
        void getUpdateVersion(RxAppCompatActivity activity,String versionUpdateId);

    }
}
