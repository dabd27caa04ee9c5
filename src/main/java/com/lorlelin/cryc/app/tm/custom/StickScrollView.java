/*
 * LinearLayout that caches its first three children once inflated and claims any gesture that
 * starts within the first child's height, so those touches reach onTouchEvent here instead of the
 * children. onTouchEvent consumes every event it gets, and computeScroll applies mScroller's
 * vertical position each frame.
 */
package com.lorlelin.cryc.app.tm.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class StickScrollView extends LinearLayout {

    private View firstView,secondView,thirdView;
    private int startX;
    private int startY;
    private Scroller mScroller;
    private boolean canScroll;

    public StickScrollView(Context context) {
        super(context);
        init();
    }

    public StickScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        mScroller = new Scroller(getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // getChildAt returns null when there are fewer children, and firstView is read on every
        // ACTION_DOWN, so at least one child is required.
        firstView = getChildAt(0);
        secondView = getChildAt(1);
        thirdView = getChildAt(2);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                canScroll = false;
                // 按下点落在第一个子视图内时开始拦截
                if (startY < firstView.getHeight()) {
                    canScroll = true;
                }
                break;

            case MotionEvent.ACTION_MOVE:

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // Returning true reroutes this and the later events of the gesture to onTouchEvent;
        // canScroll is reset only on the next ACTION_DOWN.
        return canScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                this.startX = (int) event.getX();
                startY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                // Stops a running scroll animation as soon as the finger moves.
                if(!mScroller.isFinished()){
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                break;
            default:
                break;

        }
        // Returning true, including for ACTION_DOWN, keeps the rest of the gesture coming to this
        // view.
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // True only while the Scroller has an animation running; X is held at 0 so only vertical
        // scrolling happens.
        if (mScroller.computeScrollOffset()){
            scrollTo(0,mScroller.getCurrY());
        }
    }
}
