package com.lorlelin.cryc.app.tm.contract;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.lorlelin.cryc.app.tm.entity.GroupInfoEntity;
import com.lorlelin.cryc.app.tm.mvp.IModel;
import com.lorlelin.cryc.app.tm.mvp.IPresenter;
import com.lorlelin.cryc.app.tm.mvp.IView;

import java.util.List;

/**
 * MVP contract for the group info screen: the view gets the group list or a network error as a
 * View visibility.
 */
public interface GroupInfoContract {

    interface View extends IView {
        void showInfo(List<GroupInfoEntity> datas);
        void showNetworkError(int visibility);
    }

    interface Model extends IModel {

    }

    interface Presenter extends IPresenter<View> {

        /**
         * Loads the groups for one course id.
         */
        void getGroupInfo(RxAppCompatActivity activity,String courseId);
    }
}
