/*
 * MVP contract for warning lists in a fragment. The presenter requests unhandled or handled
 * warnings of a type. The view gets the type, the list and a styled text, or a network-error
 * visibility.
 */
package com.lorlelin.cryc.app.tm.contract;

import android.text.SpannableString;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.lorlelin.cryc.app.tm.entity.WarnBean;
import com.lorlelin.cryc.app.tm.mvp.IModel;
import com.lorlelin.cryc.app.tm.mvp.IPresenter;
import com.lorlelin.cryc.app.tm.mvp.IView;

import java.util.List;

public interface WarnContract {

    interface View extends IView {

        void initWarnList(int type,List<WarnBean> warnBeans,SpannableString s);
        void showNetworkError(int visibility);
    }

    interface Model extends IModel {

    }

    interface Presenter extends IPresenter<View> {

        /**
         * type selects the warning type, sent to the server as is.
         */
        void getWarnUnhandled(RxFragment fragment,int type);
        /**
         * Takes the same fragment and type parameters as getWarnUnhandled.
         */
        void getWarnHandled(RxFragment fragment,int type);
    }
}
