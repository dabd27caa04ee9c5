/*
 * Horizontal scroller whose single child is a LinearLayout row. Items are appended with their
 * position stored as a view tag. Clicking or selecting an item smooth-scrolls the row so that item
 * sits in the middle of the visible width. setSelectItem stores the selection and goes through the
 * same click path.
 */
package com.lorlelin.cryc.app.tm.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.lorlelin.cryc.app.tm.R;
import com.lorlelin.cryc.app.tm.util.WindowUtil;

public class CenterScrollView extends HorizontalScrollView {

    private LinearLayout mShowLinear;
    private TextView select;

    public CenterScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
         mShowLinear = new LinearLayout(context);
        mShowLinear.setOrientation(LinearLayout.HORIZONTAL);

        LayoutParams params =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mShowLinear.setGravity(Gravity.CENTER_VERTICAL);
        addView(mShowLinear,params);

    }

    /**
     * Scrolls so that the clicked item sits in the middle of the visible width.
     */
    public void onClicked(View v) {
        // Views not added through addItemView carry no position tag and are ignored.
        if(v.getTag(R.id.item_position) != null){
            // The tag is used as the child index, so positions must match the order items were
            // appended, starting at 0.
            int ps = (int)v.getTag(R.id.item_position);
            View view = mShowLinear.getChildAt(ps);
            int iw = view.getWidth();
            Logger.d("onClicked " + iw);
            int scrollW = WindowUtil.getWindowWidth(getResources())
                    - WindowUtil.dp2Px(getContext(),24);

            // The target x is the item's left edge minus half the free space. With scrollW 1008,
            // left 900 and width 200 it is 900 - (504 - 100) = 496.
            smoothScrollTo(view.getLeft() -(scrollW/2 - iw/2),0);
        }



    }

    public LinearLayout getLinear(){
        return mShowLinear;
    }

    public void addItemView(View view,int position){
        view.setTag(R.id.item_position,position);
        mShowLinear.addView(view);
    }



    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }


    public void setSelectItem(TextView v){
        Logger.d("setSelectItem  " );
        select = v;
        if(v != null){
            Logger.d("onFinishInflate  update");
            onClicked(v);
        }
    }
}
