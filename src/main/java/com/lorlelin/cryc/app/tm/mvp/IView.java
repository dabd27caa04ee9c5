/*
 * Marker interface with no methods that views implement so presenters can attach to them.
 */
package com.lorlelin.cryc.app.tm.mvp;

public interface IView {

    /**
     * 这个接口可封装一些参数用来初始化接口和显示数据
     * 或者封装一些静态数据字段
     */
}
