/*
 * Tracks username and password edits in an InputPair, reports the form's state to the view after
 * each edit, and runs the login request. A successful login stores the returned token and the
 * username in preferences and moves to the main view. Failures become input-error messages.
 */
package com.lorlelin.cryc.app.tm.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.lorlelin.cryc.app.retrofit2.BaseObserver;
import com.lorlelin.cryc.app.retrofit2.LoginExpiredException;
import com.lorlelin.cryc.app.tm.contract.LoginContract;
import com.lorlelin.cryc.app.tm.entity.InputPair;
import com.lorlelin.cryc.app.tm.entity.LoginEntity;
import com.lorlelin.cryc.app.tm.model.LoginModel;
import com.lorlelin.cryc.app.tm.mvp.BasePresenter;
import com.lorlelin.cryc.app.tm.repository.ApiServer;
import com.lorlelin.cryc.app.util.PreferencesUtil;
import com.lorlelin.cryc.app.util.RxUtil;
import com.lorlelin.cryc.app.util.Util;

import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    private InputPair mInputPair = new InputPair();
    @Override
    public void login(RxAppCompatActivity activity , final String username , String password) {
        // The check reads mInputPair, which inputChange fills, and not the username and password
        // passed in, so inputChange must have been called for both fields first.
        if(!mInputPair.canLogin()){
            mView.inputError("账号密码错误");
            return;
        }

        // The stored token is emptied before the request, so a failed login leaves no old token
        // behind.
        PreferencesUtil.put(Util.getContext(),"token","");
        ApiServer.getApiService().login(new LoginModel(username,password))
                .compose(RxUtil.rxSchedulerHelper(activity,true))
                .subscribe(new BaseObserver<LoginEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(LoginEntity loginEntity) {
                        PreferencesUtil.put(Util.getContext(),"token",loginEntity.getToken());
                        PreferencesUtil.put(Util.getContext(),"username",username);
                        mView.toMainView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A LoginExpiredException shows the message of its cause; any other error
                        // gets the fixed network-error text.
                        if(e instanceof LoginExpiredException){
                            mView.inputError(e.getCause().getMessage());
                        }else{
                            mView.inputError("网络错误");
                        }
                    }
                });

    }


    @Override
    public void inputChange(String input, int type) {
        // 1: 用户名, 2: 密码
        switch(type){
            case 1:
                mInputPair.setUsername(input);
                break;
            case 2:
                mInputPair.setPassword(input);
                break;
        }

        mView.updateLoginState(mInputPair.clearState(),mInputPair.watchState(),mInputPair.canLogin());
    }
}
