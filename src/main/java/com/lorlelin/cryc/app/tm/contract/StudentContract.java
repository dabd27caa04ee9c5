/*
 * MVP contract for a fragment screen: the presenter loads student data for a course id, and the
 * view receives one StudentEntity.
 */
package com.lorlelin.cryc.app.tm.contract;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.lorlelin.cryc.app.tm.entity.StudentEntity;
import com.lorlelin.cryc.app.tm.mvp.IModel;
import com.lorlelin.cryc.app.tm.mvp.IPresenter;
import com.lorlelin.cryc.app.tm.mvp.IView;

public interface StudentContract {

    interface View extends IView {

        void displayStudent(StudentEntity studentEntity);
    }

    interface Model extends IModel {

    }

    interface Presenter extends IPresenter<View> {

        void getStudentRelated(RxFragment fragment,String courseId);
    }
}
