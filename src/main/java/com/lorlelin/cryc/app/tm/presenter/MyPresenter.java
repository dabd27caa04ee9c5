/*
 * Presenter bound to MyContract that adds no behaviour beyond BasePresenter.
 */
package com.lorlelin.cryc.app.tm.presenter;

import com.lorlelin.cryc.app.tm.contract.MyContract;
import com.lorlelin.cryc.app.tm.mvp.BasePresenter;

public class MyPresenter extends BasePresenter<MyContract.View> implements MyContract.Presenter{
}
