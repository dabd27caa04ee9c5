/*
 * Fetches one group's info for the view and shows or hides its network-error indicator depending
 * on the outcome.
 */
package com.lorlelin.cryc.app.tm.presenter;

import android.view.View;

import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.lorlelin.cryc.app.retrofit2.BaseObserver;
import com.lorlelin.cryc.app.tm.contract.GroupInfoContract;
import com.lorlelin.cryc.app.tm.entity.GroupInfoEntity;
import com.lorlelin.cryc.app.tm.mvp.BasePresenter;
import com.lorlelin.cryc.app.tm.repository.ApiServer;
import com.lorlelin.cryc.app.util.RxUtil;

import java.util.List;

public class GroupInfoPresenter extends BasePresenter<GroupInfoContract.View> implements GroupInfoContract.Presenter{

    @Override
    public void getGroupInfo(RxAppCompatActivity activity,String courseId) {
        // Asks for one group's info. The two string arguments after courseId are fixed.
        ApiServer.getApiService().getGroupInfo(courseId,"1000","1")
                .compose(RxUtil.rxSchedulerHelper(activity,true))
                .subscribe(new BaseObserver<List<GroupInfoEntity>>() {
                    @Override
                    public void onSuccess(List<GroupInfoEntity> groupInfoEntities) {
                        Logger.i("success");
                        // The error view is hidden before the list is shown, which clears any
                        // error left by an earlier failed call.
                        mView.showNetworkError(View.GONE);
                        mView.showInfo(groupInfoEntities);
                    }

                    @Override
                    public void onException(ExceptionReason reason) {
                        // On failure only the error indicator changes; showInfo is not called, so
                        // the view keeps whatever it last displayed.
                        mView.showNetworkError(View.VISIBLE);
                    }
                });
    }
}
