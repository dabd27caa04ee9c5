/*
 * ScrollView whose touch result an InfoWrapper can veto. With a wrapper set, an event counts as
 * consumed only when the ScrollView consumed it and the wrapper's isScroll is true.
 */
package com.lorlelin.cryc.app.tm.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.orhanobut.logger.Logger;

public class InfoScrollView extends ScrollView {

    private boolean isScroll;
    private  InfoWrapper mWrapper;

    public InfoScrollView(Context context) {
        super(context);
    }

    public InfoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    public void setWrapper(InfoWrapper wrapper) {
        mWrapper = wrapper;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(mWrapper != null){
            Logger.d("onTouchEvent " + mWrapper.isScroll());
            // super runs first, so scrolling still happens on every event; only the returned value
            // changes.
            return super.onTouchEvent(ev) && mWrapper.isScroll();
        }
        return super.onTouchEvent(ev);
    }
}
