/*
 * Connects a WarnInfoActivity to its layout: the constructor looks up each view by id, stores it
 * in the activity's fields, and attaches click handlers that forward to callPhone, readSos and
 * clickBack. The three clicked views are also kept here so that unbind can later detach their
 * listeners. unbind undoes the constructor, nulling every field it set, and may run only once per
 * binding.
 */
package com.lorlelin.cryc.app.tm.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.github.mikephil.charting.charts.LineChart;
import com.lorlelin.cryc.app.tm.R;

public class WarnInfoActivity_ViewBinding implements Unbinder {
  private WarnInfoActivity target;

  /**
   * Kept so unbind can detach the phone listener even though the activity's mPhone has been nulled
   * by then.
   */
  private View mPhoneView;

  private View mReadView;

  /**
   * The back button has no activity field, so this is the only reference used to clear its
   * listener.
   */
  private View mBackView;

  /**
   * Searches the whole window from its decor view, so the content view must be set first or the
   * required lookups fail.
   */
  @UiThread
  public WarnInfoActivity_ViewBinding(WarnInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarnInfoActivity_ViewBinding(final WarnInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, quoting the field text, if the id is absent or the view has
    // another class, so a layout change that drops or retypes one of these ids fails here at bind
    // time.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_map, "field 'mMapView'", MapView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
    target.mPortrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'mPortrait'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mName'", TextView.class);
    target.mWatch = Utils.findRequiredViewAsType(source, R.id.txt_watch, "field 'mWatch'", TextView.class);
    target.mId = Utils.findRequiredViewAsType(source, R.id.txt_id, "field 'mId'", TextView.class);
    target.mBelong = Utils.findRequiredViewAsType(source, R.id.txt_belong, "field 'mBelong'", TextView.class);
    target.mLc = Utils.findRequiredViewAsType(source, R.id.img_lc, "field 'mLc'", ImageView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'mLocation'", TextView.class);
    // Found as a plain View so one instance can be cast into mPhone and also receive the click
    // handler.
    view = Utils.findRequiredView(source, R.id.img_phone, "field 'mPhone' and method 'callPhone'");
    target.mPhone = Utils.castView(view, R.id.img_phone, "field 'mPhone'", ImageView.class);
    mPhoneView = view;
    // The debouncing listener drops further clicks on debounced views until the main thread has
    // handled this one, so a fast double tap reaches callPhone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_read, "field 'mReadState' and method 'readSos'");
    target.mReadState = Utils.castView(view, R.id.txt_read, "field 'mReadState'", TextView.class);
    mReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readSos(p0);
      }
    });
    target.mWarn = Utils.findRequiredViewAsType(source, R.id.lnl_warn, "field 'mWarn'", LinearLayout.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'mDate'", TextView.class);
    target.mDateS = Utils.findRequiredViewAsType(source, R.id.txt_dates, "field 'mDateS'", TextView.class);
    target.mTmp = Utils.findRequiredViewAsType(source, R.id.txt_tmp, "field 'mTmp'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'mType'", TextView.class);
    target.mReadLayout = Utils.findRequiredViewAsType(source, R.id.lnl_reader, "field 'mReadLayout'", LinearLayout.class);
    target.mHandler = Utils.findRequiredViewAsType(source, R.id.txt_reader, "field 'mHandler'", TextView.class);
    target.mReadTime = Utils.findRequiredViewAsType(source, R.id.txt_reader_time, "field 'mReadTime'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.lc_tmp, "field 'mChart'", LineChart.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.lnl_info, "field 'mInfo'", LinearLayout.class);
    target.mVisible = Utils.findRequiredViewAsType(source, R.id.lnl_visible, "field 'mVisible'", LinearLayout.class);
    target.mHide = Utils.findRequiredViewAsType(source, R.id.lnl_hide, "field 'mHide'", LinearLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.inc_indicator, "field 'mIndicator'", FrameLayout.class);
    // Bound only for its click, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'clickBack'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled before clearing, so a second unbind hits the null check and throws.
    WarnInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mTitle = null;
    target.mPortrait = null;
    target.mName = null;
    target.mWatch = null;
    target.mId = null;
    target.mBelong = null;
    target.mLc = null;
    target.mLocation = null;
    target.mPhone = null;
    target.mReadState = null;
    target.mWarn = null;
    target.mDate = null;
    target.mDateS = null;
    target.mTmp = null;
    target.mType = null;
    target.mReadLayout = null;
    target.mHandler = null;
    target.mReadTime = null;
    target.mChart = null;
    target.mInfo = null;
    target.mVisible = null;
    target.mHide = null;
    target.mIndicator = null;

    // Removing the listeners stops the kept views from holding the handlers, which capture the
    // activity.
    mPhoneView.setOnClickListener(null);
    mPhoneView = null;
    mReadView.setOnClickListener(null);
    mReadView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
