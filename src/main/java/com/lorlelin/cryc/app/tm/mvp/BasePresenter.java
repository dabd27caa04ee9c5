package com.lorlelin.cryc.app.tm.mvp;

/**
 * Holds the view between attachView and detachView.
 */
public class BasePresenter<V extends IView> implements IPresenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
