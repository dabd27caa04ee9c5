/*
 * Vertical drag panel. Child 0 holds a visible part and a part that can hide, and touches scroll
 * the whole content with scrollBy. A drag is limited to mHeightM - mHeightV. On release, mScroller
 * either returns to the touch-down position or carries on to a full travel of that distance, and
 * computeScroll applies it frame by frame. A ViewDragHelper is also set up, with a callback that
 * captures only the visible part.
 */
package com.lorlelin.cryc.app.tm.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.customview.widget.ViewDragHelper;

import com.orhanobut.logger.Logger;
import com.lorlelin.cryc.app.tm.R;

public class HealthLayout extends LinearLayout {

    private View mVisible, mCanHide;
    private ViewDragHelper mHelper;
    private int screenHeight;
    private float lastY;
    /**
     * mHeightM is child 0's height, mHeightV the visible part's and mHeight the hideable part's,
     * all read in onSizeChanged.
     */
    private int mHeight, mHeightV, mHeightM;
    private Scroller mScroller;
    private int mMarginTop;
    /**
     * Scroll positions at touch-down and touch-up; their difference decides the snap.
     */
    private int mStart, mEnd;


    /**
     * Keeps a captured view at x 0 and lets its vertical position follow the drag unchanged.
     */
    private ViewDragHelper.Callback mCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {

            return mVisible == child;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {

            super.onViewReleased(releasedChild, xvel, yvel);
        }

        @Override
        public int clampViewPositionHorizontal(View child,int left,int dx) {
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child,int top,int dy) {

            return top;
        }
    };

    public HealthLayout(Context context) {
        super(context);
        init();
    }

    public HealthLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mHelper = ViewDragHelper.create(this, mCallback);
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        mScroller = new Scroller(getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both ids must exist inside child 0, since onSizeChanged reads their measured heights.
        mVisible = getChildAt(0).findViewById(R.id.lnl_visible);
        mCanHide = getChildAt(0).findViewById(R.id.lnl_hide);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHeightM = getChildAt(0).getMeasuredHeight();
        mHeightV = mVisible.getMeasuredHeight();
        mHeight = mCanHide.getMeasuredHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                mStart = getScrollY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A running snap is stopped so the finger takes over from the current position.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                // Finger movement since the last event; scrolling by its negative moves the
                // content with the finger.
                int dy = (int) (event.getY() - lastY);

                // Stops scrolling once the offset passes the top.
                if (-getScrollY() > 0) {
                    dy = 0;
                }

                // Past mHeightM - mHeightV, which is 400 with heights 600 and 200, moves are
                // ignored as well.
                if (getScrollY() > mHeightM - mHeightV) {
                    dy = 0;
                }

                scrollBy(0, -dy);
                lastY = event.getY();

                break;
            case MotionEvent.ACTION_UP:

                mEnd = getScrollY();

                // Snap back for short drags, otherwise scroll on to the drag limit, the full height
                // minus the visible height
                int dsy = mEnd - mStart;
                Logger.i("dsy " + dsy);

                if (dsy > 0) {
                    // A drag shorter than a third of the visible height (66 px when that height is
                    // 200) scrolls back by -dsy to mStart.
                    if (dsy < mHeightV / 3) {
                        mScroller.startScroll(0, getScrollY(), 0, -dsy);
                    } else {
                        // Ends at mStart + mHeightM - mHeightV: with mStart 0, mEnd 150, mHeightM 600
                        // and mHeightV 200 the scroll runs on to 400.
                        mScroller.startScroll(0, getScrollY(), 0, mHeightM - mHeightV - dsy);
                    }
                } else {
                    if (-dsy < mHeightV / 3) {
                        mScroller.startScroll(0, getScrollY(), 0, -dsy);
                    } else {
                        // Ends at mStart - mHeightM + mHeightV, the mirror of the downward case.
                        mScroller.startScroll(0, getScrollY(), 0, -(mHeightM - mHeightV) - dsy);
                    }
                }
                // Drives computeScroll until the snap is done.
                invalidate();


                break;
        }

        // Consuming every event, down included, keeps the MOVE and UP of the gesture coming to
        // this view.
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // On each draw pass while the scroller runs, the content jumps to the scroller's current
        // y.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
        }
    }


}
