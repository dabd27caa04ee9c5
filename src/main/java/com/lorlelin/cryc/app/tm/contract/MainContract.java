package com.lorlelin.cryc.app.tm.contract;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.lorlelin.cryc.app.tm.entity.DownloadEntity;
import com.lorlelin.cryc.app.tm.entity.UserInfoEntity;
import com.lorlelin.cryc.app.tm.mvp.IModel;
import com.lorlelin.cryc.app.tm.mvp.IPresenter;
import com.lorlelin.cryc.app.tm.mvp.IView;

import java.util.List;

/**
 * MVP contract for the main screen: user profile display and app update check.
 */
public interface MainContract {

    interface View extends IView {

        /**
         * Receives the user's profile fields and monitor tasks together in one call.
         */
        void initViewData(String userName, String userClazz,String avatarUrl,String uId,List<UserInfoEntity.MonitorTaskEntity> monitorTaskEntity);
        void updateApk(DownloadEntity entity);
    }

    interface Model extends IModel {

    }

    interface Presenter extends IPresenter<View> {

        void getUserInfo(RxAppCompatActivity activity);
        /**
         * version is the version string to check against.
         */
        void getUpdateVersion(RxAppCompatActivity activity,String version);

    }
}
