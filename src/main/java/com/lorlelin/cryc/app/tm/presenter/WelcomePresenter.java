/*
 * Adds no behaviour of its own beyond BasePresenter; it only binds the welcome view contract.
 */
package com.lorlelin.cryc.app.tm.presenter;

import com.lorlelin.cryc.app.tm.contract.WelcomeContract;
import com.lorlelin.cryc.app.tm.mvp.BasePresenter;

public class WelcomePresenter extends BasePresenter<WelcomeContract.View> implements WelcomeContract.Presenter {
}
