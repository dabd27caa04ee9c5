/*
 * MVP contract for one person's details. The presenter fetches a profile, GPS points between start
 * and end, and readings of a given type. The view shows them as profile data, a trajectory and
 * chart data.
 */
package com.lorlelin.cryc.app.tm.contract;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.lorlelin.cryc.app.tm.entity.PersonalInfoEntity;
import com.lorlelin.cryc.app.tm.entity.WarnBean;
import com.lorlelin.cryc.app.tm.mvp.IModel;
import com.lorlelin.cryc.app.tm.mvp.IPresenter;
import com.lorlelin.cryc.app.tm.mvp.IView;

import java.util.List;

public interface PersonalInfoContract {

    interface View extends IView {

        void displayViewData(PersonalInfoEntity personalInfoEntity);
        void refreshTrajectory(List<WarnBean> points);
        void refreshChartData(List<WarnBean> readings,int type);
    }

    interface Model extends IModel {

    }

    interface Presenter extends IPresenter<View> {

        void getPersonalInfo(RxAppCompatActivity activity, String personId);
        void getPersonGps(RxAppCompatActivity activity, String personId, long start, long end);
        void getPersonTmp(RxAppCompatActivity activity, String personId, int type);
        /**
         * Overload of getPersonTmp that takes no activity argument.
         */
        void getPersonTmp(String personId, int type);
    }
}
