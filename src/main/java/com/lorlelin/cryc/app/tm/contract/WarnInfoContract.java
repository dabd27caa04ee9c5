/*
 * MVP contract for a single warning: the presenter loads its details and runs an SOS read check,
 * both by warning id. The view shows the details and receives a WarnBean as the updated SOS state.
 */
package com.lorlelin.cryc.app.tm.contract;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.lorlelin.cryc.app.tm.entity.WarnBean;
import com.lorlelin.cryc.app.tm.entity.WarnInfoEntity;
import com.lorlelin.cryc.app.tm.mvp.IModel;
import com.lorlelin.cryc.app.tm.mvp.IPresenter;
import com.lorlelin.cryc.app.tm.mvp.IView;

public interface WarnInfoContract {

    interface View extends IView {

        void displayViewData(WarnInfoEntity warnInfoEntity);
        void updateSosState(WarnBean warnBean);
    }

    interface Model extends IModel {

    }

    interface Presenter extends IPresenter<View> {

        void getWarnInfo(RxAppCompatActivity activity,String warnId);
        void checkReadSos(RxAppCompatActivity activity,String warnId);
    }
}
