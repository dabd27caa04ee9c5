/*
 * Keeps a LinearLayout that sits in a FrameLayout at least 224dp tall and lets callers set its
 * height, recording in isScroll whether the new height reaches that 224dp mark. getHeight returns
 * the height read in the constructor, not any value later given to setHeight.
 */
package com.lorlelin.cryc.app.tm.custom;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorlelin.cryc.app.tm.util.WindowUtil;

public class InfoWrapper {
    private Context mContext;
    private int height;
    private LinearLayout mTarget;
    private FrameLayout.LayoutParams mParams;
    // true:内部滚动中 false:外部滚动中
    private boolean isScroll = false;

    public InfoWrapper(Context context, LinearLayout target) {
        mContext = context;
        mTarget = target;
        // The target's layout params must be FrameLayout.LayoutParams, or this cast throws.
        mParams = (FrameLayout.LayoutParams) mTarget.getLayoutParams();
        // Read before the minimum is applied, so a 100px original keeps height at 100 even though
        // the view is enlarged to 224dp.
        height = mParams.height;
        if (height < WindowUtil.dp2Px(mContext, 224.0F)) {
            mParams.height = WindowUtil.dp2Px(mContext, 224.0F);
            mTarget.setLayoutParams(mParams);
        }
        isScroll = false;
    }

    public void setHeight(int height) {
        mParams.height = height;
        mTarget.setLayoutParams(mParams);
        // The comparison is inclusive: a height equal to the 224dp pixel value counts as inner
        // scrolling, one pixel less counts as outer.
        isScroll = height >= WindowUtil.dp2Px(mContext, 224.0F);
    }

    public int getHeight() {
        return height;
    }

    public boolean isScroll() {
        return isScroll;
    }
}
