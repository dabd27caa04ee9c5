/*
 * Fetches the students related to a course and passes the result to the view. The request is tied
 * to a fragment rather than an activity.
 */
package com.lorlelin.cryc.app.tm.presenter;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.lorlelin.cryc.app.retrofit2.BaseObserver;
import com.lorlelin.cryc.app.tm.contract.StudentContract;
import com.lorlelin.cryc.app.tm.entity.StudentEntity;
import com.lorlelin.cryc.app.tm.mvp.BasePresenter;
import com.lorlelin.cryc.app.tm.repository.ApiServer;
import com.lorlelin.cryc.app.util.RxUtil;

public class StudentPresenter extends BasePresenter<StudentContract.View> implements StudentContract.Presenter {

    @Override
    public void getStudentRelated(RxFragment fragment , String courseId) {
        // Only success is handled here, so the view gets no call when the request fails.
        ApiServer.getApiService().getStudentRelated(courseId)
                .compose(RxUtil.rxSchedulerHelper(fragment,true))
                .subscribe(new BaseObserver<StudentEntity>() {
                    @Override
                    public void onSuccess(StudentEntity studentEntity) {
                        mView.displayStudent(studentEntity);
                    }
                });
    }


}
