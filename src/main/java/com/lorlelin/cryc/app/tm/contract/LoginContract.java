package com.lorlelin.cryc.app.tm.contract;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.lorlelin.cryc.app.tm.mvp.IModel;
import com.lorlelin.cryc.app.tm.mvp.IPresenter;
import com.lorlelin.cryc.app.tm.mvp.IView;

/**
 * MVP contract for the login screen.
 */
public interface LoginContract {

    interface View extends IView {
        void toMainView();
        /**
         * Carries the clear and show-password icons' visibilities and whether the button is
         * enabled, all in one call.
         */
        void updateLoginState(int clearVisibility,int watchVisibility,boolean enable);
        void inputError(String msg);
    }

    interface Model extends IModel {

    }

    interface Presenter extends IPresenter<View> {

        /**
         * Reports each input change so the presenter can answer through the view.
         */
        void inputChange(String input, int type);
        void login(RxAppCompatActivity activity,String account, String password);
    }
}
