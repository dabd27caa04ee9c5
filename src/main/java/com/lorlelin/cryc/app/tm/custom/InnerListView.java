/*
 * Measures the ListView with a huge AT_MOST height, so it reports the full height of every row
 * instead of a scrolling window and a parent can size it to show all items.
 */
package com.lorlelin.cryc.app.tm.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.orhanobut.logger.Logger;

public class InnerListView extends ListView {

    public InnerListView(Context context) {
        super(context);
    }

    public InnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最大可用高度测量，使列表展开显示全部条目
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // A MeasureSpec keeps its mode in the top two bits, leaving 30 bits for size;
        // Integer.MAX_VALUE >> 2 is 1073741823, the largest size that fits, so AT_MOST with it
        // gives no practical limit. The width spec is passed through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    private int calculateHeight() {
        ListAdapter listAdapter = getAdapter();
        if (listAdapter == null) {
            // 最大高度 占屏幕比的50%
            return getResources().getDisplayMetrics().heightPixels / 2;
        } else {
            int totalHeight = 0;
            // 以屏幕宽度为上限测量宽度
            int desireWidth = MeasureSpec.makeMeasureSpec(
                    getResources().getDisplayMetrics().widthPixels, MeasureSpec.AT_MOST);
            for (int i = 0; i < listAdapter.getCount(); i++) {
                // 遍历ListView的每个元素
                View listItem = listAdapter.getView(i, null, this);
                // 测量子元素
                listItem.measure(desireWidth, 0);
                // 子元素的高度
                totalHeight += listItem.getMeasuredHeight();
            }
            // 再加上空视图的高度
            totalHeight += getEmptyView().getMeasuredHeight();
            // 最后再加上分割线的高度
            int dividerHeight = getDividerHeight() * (listAdapter.getCount() - 1);
            Logger.i("ListView DividerHeight : " + dividerHeight);
            // 最后加上padding
            int paddingHeight = getPaddingTop() + getPaddingBottom();
            Logger.i("ListView PaddingHeight : " + paddingHeight);
            return totalHeight + dividerHeight + paddingHeight;
        }
    }
}
