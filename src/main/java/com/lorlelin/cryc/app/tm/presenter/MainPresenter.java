/*
 * Loads the current user's profile and the version-update details and hands each result to the
 * view. Both requests go through the same scheduler helper, bound to the activity.
 */
package com.lorlelin.cryc.app.tm.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.lorlelin.cryc.app.retrofit2.BaseObserver;
import com.lorlelin.cryc.app.tm.contract.MainContract;
import com.lorlelin.cryc.app.tm.entity.DownloadEntity;
import com.lorlelin.cryc.app.tm.entity.UserInfoEntity;
import com.lorlelin.cryc.app.tm.mvp.BasePresenter;
import com.lorlelin.cryc.app.tm.repository.ApiServer;
import com.lorlelin.cryc.app.util.RxUtil;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    @Override
    public void getUserInfo(RxAppCompatActivity activity) {
        // Only onSuccess is overridden, so failures get BaseObserver's default handling and the
        // view is not called.
        ApiServer.getApiService().getUserInfo()
                .compose(RxUtil.rxSchedulerHelper(activity,true))
                .subscribe(new BaseObserver<UserInfoEntity>() {
                    @Override
                    public void onSuccess(UserInfoEntity userInfoEntity) {
                        // The five profile fields go to the view as separate arguments in this
                        // order: nickname, role, phone number, sex, group.
                        mView.initViewData(
                                userInfoEntity.getNickName(),
                                userInfoEntity.getRole(),
                                userInfoEntity.getPhoneNumber(),
                                userInfoEntity.getSex(),
                                userInfoEntity.getGroup()
                        );
                    }
                });
    }

    @Override
    public void getUpdateVersion(RxAppCompatActivity activity , String versionUpdateId) {
        // Sends the versionUpdateId. The returned DownloadEntity goes to the view
        // unchanged.
        ApiServer.getApiService().getVersionUpdate(versionUpdateId)
                .compose(RxUtil.rxSchedulerHelper(activity,true))
                .subscribe(new BaseObserver<DownloadEntity>() {
                    @Override
                    public void onSuccess(DownloadEntity downloadEntity) {
                        mView.updateApk(downloadEntity);
                    }
                });
    }
}
