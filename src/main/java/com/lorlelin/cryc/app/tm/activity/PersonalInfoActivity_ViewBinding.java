/*
 * Wires PersonalInfoActivity's map, profile, temperature chart, warning and date-range views to
 * its fields, routes their clicks to its handler methods, and undoes all of it on unbind. Every
 * lookup is required, so a missing id in the layout makes construction throw with the field or
 * method named in the message. Paired controls share one handler: day and week go to selectDays,
 * SOS and warn go to toWarn, and start and end go to selectDate, so each handler must tell the
 * caller apart by the view it receives. The back and slide images are kept only for their
 * listeners and have no activity field.
 */
package com.lorlelin.cryc.app.tm.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.github.mikephil.charting.charts.LineChart;
import com.lorlelin.cryc.app.tm.R;
import com.lorlelin.cryc.app.tm.custom.InfoScrollView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
    private PersonalInfoActivity target;
    /**
     * Only views that receive a click listener are kept here, so unbind can remove each listener.
     * Views bound as fields only are not stored.
     */
    private View mDayView;
    private View mWeekView;
    private View mPhoneView;
    private View mSosView;
    private View mWarnView;
    private View mStartView;
    private View mEndView;
    private View mBackView;
    private View mSlideView;

    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity activity) {
        // Binds against the decor view of the activity's window.
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners below can call its handlers.
     */
    public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType finds and casts in one step. A view of a different type fails
        // with the field name in the message.
        target.mMapView = Utils.findRequiredViewAsType(view, R.id.mv_map, "field 'mMapView'", MapView.class);
        target.mTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(view, R.id.frm_content, "field 'mContent'", FrameLayout.class);
        // findRequiredView followed by castView is used where one view needs both a field and a
        // listener.
        View view2 = Utils.findRequiredView(view, R.id.txt_day, "field 'mDay' and method 'selectDays'");
        target.mDay = Utils.castView(view2, R.id.txt_day, "field 'mDay'", TextView.class);
        mDayView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.selectDays(view);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.txt_week, "field 'mWeek' and method 'selectDays'");
        target.mWeek = Utils.castView(view3, R.id.txt_week, "field 'mWeek'", TextView.class);
        mWeekView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.selectDays(view);
            }
        });

        // These profile views are bound as fields only and get no listeners.
        target.mPortrait = Utils.findRequiredViewAsType(view, R.id.img_portrait, "field 'mPortrait'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(view, R.id.txt_name, "field 'mName'", TextView.class);
        target.mWatch = Utils.findRequiredViewAsType(view, R.id.txt_watch, "field 'mWatch'", TextView.class);
        target.mId = Utils.findRequiredViewAsType(view, R.id.txt_id, "field 'mId'", TextView.class);
        target.mBelong = Utils.findRequiredViewAsType(view, R.id.txt_belong, "field 'mBelong'", TextView.class);
        target.mLoc = Utils.findRequiredViewAsType(view, R.id.img_loc, "field 'mLoc'", ImageView.class);
        target.mLocation = Utils.findRequiredViewAsType(view, R.id.txt_location, "field 'mLocation'", TextView.class);
        // The phone icon forwards its clicks to callPhone.
        View view4 = Utils.findRequiredView(view, R.id.img_phone, "field 'mPhone' and method 'callPhone'");
        target.mPhone = Utils.castView(view4, R.id.img_phone, "field 'mPhone'", ImageView.class);
        mPhoneView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.callPhone(view);
            }
        });
        target.mDate = Utils.findRequiredViewAsType(view, R.id.txt_date, "field 'mDate'", TextView.class);
        target.mTmp = Utils.findRequiredViewAsType(view, R.id.txt_tmp, "field 'mTmp'", TextView.class);
        // The view with id lc_tmp must be a LineChart from MPAndroidChart, or the cast fails.
        target.mChart = Utils.findRequiredViewAsType(view, R.id.lc_tmp, "field 'mChart'", LineChart.class);
        // The SOS button and the warn button below both call toWarn with the clicked view.
        View view5 = Utils.findRequiredView(view, R.id.ib_sos, "field 'mSos' and method 'toWarn'");
        target.mSos = Utils.castView(view5, R.id.ib_sos, "field 'mSos'", ImageButton.class);

        mSosView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.toWarn(view);
            }
        });

        View view6 = Utils.findRequiredView(view, R.id.ib_warn, "field 'mWarn' and method 'toWarn'");
        target.mWarn = Utils.castView(view6, R.id.ib_warn, "field 'mWarn'", ImageButton.class);
        mWarnView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.toWarn(view);
            }
        });
        // Bound as fields only, without listeners.
        target.mWarnSos = Utils.findRequiredViewAsType(view, R.id.txt_sos, "field 'mWarnSos'", TextView.class);
        target.mWarnTmp = Utils.findRequiredViewAsType(view, R.id.txt_tw, "field 'mWarnTmp'", TextView.class);
        target.mWarnPre = Utils.findRequiredViewAsType(view, R.id.txt_pre, "field 'mWarnPre'", TextView.class);
        // Start and end both call selectDate, so that method must check which view was tapped.
        View view7 = Utils.findRequiredView(view, R.id.txt_start, "field 'mStart' and method 'selectDate'");
        target.mStart = Utils.castView(view7, R.id.txt_start, "field 'mStart'", TextView.class);
        mStartView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.selectDate(view);
            }
        });
        View view8 = Utils.findRequiredView(view, R.id.txt_end, "field 'mEnd' and method 'selectDate'");
        target.mEnd = Utils.castView(view8, R.id.txt_end, "field 'mEnd'", TextView.class);
        mEndView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.selectDate(view);
            }
        });
        // Container views are bound without listeners. isv_scroll must be the custom
        // InfoScrollView.
        target.mInfoView = Utils.findRequiredViewAsType(view, R.id.sv_info, "field 'mInfoView'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(view, R.id.isv_scroll, "field 'mScrollView'", InfoScrollView.class);
        target.mInfo = Utils.findRequiredViewAsType(view, R.id.lnl_info, "field 'mInfo'", LinearLayout.class);
        target.mVisible = Utils.findRequiredViewAsType(view, R.id.lnl_visible, "field 'mVisible'", LinearLayout.class);
        target.mHide = Utils.findRequiredViewAsType(view, R.id.lnl_hide, "field 'mHide'", LinearLayout.class);
        target.mIndicator = Utils.findRequiredViewAsType(view, R.id.inc_indicator, "field 'mIndicator'", FrameLayout.class);
        // The back image has no activity field. It is held here only so unbind can remove its
        // clickBack listener.
        this.mBackView = Utils.findRequiredView(view, R.id.img_back, "method 'clickBack'");
        mBackView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.clickBack(view);
            }
        });

        // The slide image likewise has no field; its listener forwards to slideInfo.
        View view9 = Utils.findRequiredView(view, R.id.img_slide, "method 'slideInfo'");
        mSlideView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.slideInfo(view);
            }
        });
    }

    /**
     * Nulls every bound field on the activity, then detaches all nine listeners. Calling it again
     * throws because target is already cleared.
     */
    public void unbind() {
        PersonalInfoActivity personalInfoActivity = target;
        if (personalInfoActivity != null) {
            target = null;
            personalInfoActivity.mMapView = null;
            personalInfoActivity.mTitle = null;
            personalInfoActivity.mContent = null;
            personalInfoActivity.mDay = null;
            personalInfoActivity.mWeek = null;
            personalInfoActivity.mPortrait = null;
            personalInfoActivity.mName = null;
            personalInfoActivity.mWatch = null;
            personalInfoActivity.mId = null;
            personalInfoActivity.mBelong = null;
            personalInfoActivity.mLoc = null;
            personalInfoActivity.mLocation = null;
            personalInfoActivity.mPhone = null;
            personalInfoActivity.mDate = null;
            personalInfoActivity.mTmp = null;
            personalInfoActivity.mChart = null;
            personalInfoActivity.mSos = null;
            personalInfoActivity.mWarn = null;
            personalInfoActivity.mWarnSos = null;
            personalInfoActivity.mWarnTmp = null;
            personalInfoActivity.mWarnPre = null;
            personalInfoActivity.mStart = null;
            personalInfoActivity.mEnd = null;
            personalInfoActivity.mInfoView = null;
            personalInfoActivity.mScrollView = null;
            personalInfoActivity.mInfo = null;
            personalInfoActivity.mVisible = null;
            personalInfoActivity.mHide = null;
            personalInfoActivity.mIndicator = null;
            // Removing each listener drops the reference the anonymous listener holds to the
            // activity through target.
            mDayView.setOnClickListener(null);
            mDayView = null;
            mWeekView.setOnClickListener(null);
            mWeekView = null;
            mPhoneView.setOnClickListener(null);
            mPhoneView = null;
            mSosView.setOnClickListener(null);
            mSosView = null;
            mWarnView.setOnClickListener(null);
            mWarnView = null;
            mStartView.setOnClickListener(null);
            mStartView = null;
            mEndView.setOnClickListener(null);
            mEndView = null;
            mBackView.setOnClickListener(null);
            mBackView = null;
            mSlideView.setOnClickListener(null);
            mSlideView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
