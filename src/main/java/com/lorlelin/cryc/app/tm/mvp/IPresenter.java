package com.lorlelin.cryc.app.tm.mvp;

/**
 * attachView and detachView mark the span in which the presenter may call its view.
 */
public interface IPresenter<V extends IView> {


    /**
     * 每个 Presenter 对应的 View
     * @param view
     */
    void attachView(V view);

    /**
     * 取消对 view 层的交互
     */
    void detachView();
}
