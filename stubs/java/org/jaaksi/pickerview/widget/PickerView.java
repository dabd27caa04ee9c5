// Stand-in for pickerview's PickerView (the picker library is not served here): one column of a
// picker, showing the text of its selected item; a tap on its upper half steps it one item back,
// on its lower half one item on.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

public class PickerView extends TextView {

    private int mVisibleItemCount = 3;
    private boolean mIsCirculation;
    private OnStepListener mOnStepListener;

    public PickerView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setVisibleItemCount(int visibleItemCount) {
        mVisibleItemCount = visibleItemCount;
    }

    public void setIsCirculation(boolean isCirculation) {
        mIsCirculation = isCirculation;
    }

    /**
     * Whether stepping past the first or last item wraps around instead of stopping.
     */
    public boolean isCirculation() {
        return mIsCirculation;
    }

    /**
     * Sizes in sp; the selected item is drawn at the larger one.
     */
    public void setTextSize(int minTextSize, int maxTextSize) {
        setTextSize((float) maxTextSize);
    }

    public void setColor(int centerColor, int outColor) {
        setTextColor(centerColor);
    }

    public void setOnStepListener(OnStepListener listener) {
        mOnStepListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mOnStepListener != null) {
            mOnStepListener.onStep(this, event.getY() < getHeight() / 2f ? -1 : 1);
        }
        return true;
    }

    public interface OnStepListener {

        /**
         * step: -1 for the item before the selected one, 1 for the one after.
         */
        void onStep(PickerView pickerView, int step);
    }
}
