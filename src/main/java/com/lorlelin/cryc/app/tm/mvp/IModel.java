package com.lorlelin.cryc.app.tm.mvp;

/**
 * Marker interface with no methods. Models may implement it.
 */
public interface IModel {

    /**
     * 如果你想管理所有逻辑都放在 Model 更方便管理或者说符合 Android 官方的 MVC 架构
     * 那么就继承此接口实现你的 Model 吧
     *
     */
}
