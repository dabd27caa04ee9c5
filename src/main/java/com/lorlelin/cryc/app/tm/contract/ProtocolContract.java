/*
 * Empty MVP contract: View, Model and Presenter only extend the base IView, IModel and IPresenter.
 */
package com.lorlelin.cryc.app.tm.contract;

import com.lorlelin.cryc.app.tm.mvp.IModel;
import com.lorlelin.cryc.app.tm.mvp.IPresenter;
import com.lorlelin.cryc.app.tm.mvp.IView;

public interface ProtocolContract {

    interface View extends IView {

    }

    interface Model extends IModel {

    }

    interface Presenter extends IPresenter<View> {

    }
}
