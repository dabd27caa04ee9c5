/*
 * Presenter bound to ProtocolContract; it adds no members of its own to BasePresenter.
 */
package com.lorlelin.cryc.app.tm.presenter;

import com.lorlelin.cryc.app.tm.contract.ProtocolContract;
import com.lorlelin.cryc.app.tm.mvp.BasePresenter;

public class ProtocolPresenter  extends BasePresenter<ProtocolContract.View> implements ProtocolContract.Presenter{
}
