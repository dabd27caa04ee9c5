/*
 * LinearLayout for group titles, with all naming state held in static fields shared by every
 * instance. createNames fills groupNames with Chinese numerals for childCount groups. init calls
 * it first and then builds one TextView per group. The layout, measure and touch overrides defer
 * to LinearLayout.
 */
package com.lorlelin.cryc.app.tm.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlelin.cryc.app.tm.R;

public class GroupTitleView extends LinearLayout {


    /**
     * Sets the size of groupNames and picks the naming branch in createNames. groupNames is
     * declared after it, so the array gets this length; declared before, it would get length 0.
     */
    private static int childCount = 8;
    /**
     * The digits zero to nine, where the index equals the digit's value.
     */
    private static String[] zhNum = {"零","一","二","三","四","五","六","七","八","九"};
    /**
     * The unit characters for ten, hundred, thousand and ten thousand.
     */
    private static String[] zhNumU = {"十","百","千","万"};
    /**
     * Shared by all instances; each createNames call overwrites its entries.
     */
    private   static  String[] groupNames = new String[childCount];

    public GroupTitleView(Context context) {
        super(context);
    }

    public GroupTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fills the names, then makes one TextView per group, each with group_s_draw as its bottom
     * compound drawable.
     */
    private void init(){
        createNames();



        for( int i =0;i < childCount;i++){


            TextView textView = new TextView(getContext());
            textView.setCompoundDrawables(null,null,null,getResources().getDrawable(R.drawable.group_s_draw));


        }
    }

    /**
     * Builds Chinese numeral titles for the groups.
     */
    private static void createNames(){
        if(groupNames.length== 1){
           groupNames[0] = "";
        }
        // With fewer than ten groups, each name is the digit one above its index. Index 0 gives 一,
        // and index 7 gives 八 with the current count of eight, so only this branch runs.
        if(childCount < 10 ){
            for (int i = 0;i < childCount;i++){
                groupNames[i] = zhNum[i +1];
            }
        }
        if(childCount >= 10 && childCount < 100){
            for (int i = 0;i < childCount;i++){
                    if(i < 10){
                        groupNames[i] = zhNum[i + 1];
                    }else if(i == 10) {
                         groupNames[i] = zhNumU[0];
                    }else{
                        int quotient = childCount/10;
                        int remainder = childCount%10;
                        if(remainder == 0 ){
                            groupNames[i] = zhNum[quotient] + zhNumU[0];
                        }else{
                            groupNames[i] = zhNum[quotient] + zhNumU[0] +zhNum[remainder];
                        }
                    }
            }
        }
        if(childCount >= 100 && childCount < 1000){
            for (int i = 0;i < childCount;i++){
                if(i < 10){
                    groupNames[i] = zhNum[i + 1];
                }else if(i == 10){
                    groupNames[i] = zhNumU[0];
                }else if(i >= 10 && i <100){
                    int quotient = childCount/10;
                    int remainder = childCount%10;
                    if(remainder == 0 ){
                        groupNames[i] = zhNum[quotient] + zhNumU[0];
                    }else{
                        groupNames[i] = zhNum[quotient] + zhNumU[0] +zhNum[remainder];
                    }
                }else if(i == 100){
                    groupNames[i] = zhNum[1] + zhNumU[1];
                }else{
                    int quotient = childCount/100;
                    int remainder = childCount%100;
                    if(remainder == 0){
                        groupNames[i] = zhNum[quotient] + zhNumU[1];
                    }else {
                        if(remainder < 10){
                            groupNames[i] = zhNum[quotient] + zhNumU[1] +zhNum[0] +zhNum[remainder];
                        }else {
                            int yumod = remainder/10;
                            int yuyu = remainder%10;
                            if(yuyu == 0 ){
                                groupNames[i] = zhNum[quotient] + zhNumU[1] + zhNum[yumod]+ zhNumU[0] ;
                            }else {
                                groupNames[i] = zhNum[quotient] + zhNumU[1] + zhNum[yumod]+ zhNumU[0] +zhNum[yuyu];

                            }
                        }
                    }
                }
            }
        }
    }




    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


}
