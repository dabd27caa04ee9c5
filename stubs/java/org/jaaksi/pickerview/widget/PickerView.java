// Stand-in for pickerview's PickerView (the picker library is not served here): one column of a
// picker, showing the text of its selected item.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class PickerView extends TextView {

    private int mVisibleItemCount = 3;
    private boolean mIsCirculation;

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
     * Sizes in sp; the selected item is drawn at the larger one.
     */
    public void setTextSize(int minTextSize, int maxTextSize) {
        setTextSize((float) maxTextSize);
    }

    public void setColor(int centerColor, int outColor) {
        setTextColor(centerColor);
    }
}
