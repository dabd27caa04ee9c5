/*
 * ButterKnife binding for WarnFragment. The constructor looks up every view in the fragment's
 * root, assigns the fragment's fields and, for the clickable ones, keeps the view in a private
 * field so unbind can reach it later. It also copies five group names from resources into the
 * fragment. unbind clears the target and every bound field, then detaches each click listener. It
 * can run only once per binding, after the constructor.
 */
package com.lorlelin.cryc.app.tm.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorlelin.cryc.app.tm.R;

/**
 * Binds WarnFragment's views, its five type strings and its three click handlers. The tab and type
 * buttons are both fields and click targets, so each is looked up once and then cast.
 */
public class WarnFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind. A null value marks the binding as
   * already released.
   */
  private WarnFragment target;

  /**
   * Private copies of the eight click-target views. Only unbind uses them, to remove the listeners
   * set in the constructor.
   */
  private View mCurrentView;

  private View mHistoryView;

  private View mPreView;

  private View mNewView;

  private View mLastView;

  private View mSosView;

  private View mUnreadView;

  private View mReadView;

  /**
   * Each findRequired… call throws IllegalStateException, with the quoted description, when the id
   * is missing from the layout or the view has the wrong type, so a layout change fails here
   * rather than later.
   */
  public WarnFragment_ViewBinding(final WarnFragment target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are looked up and cast in one call.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_current, "field 'mCurrent' and method 'selectTabType'");
    target.mCurrent = Utils.castView(view, R.id.txt_current, "field 'mCurrent'", TextView.class);
    mCurrentView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so quick double taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTabType(p0);
      }
    });
    // The current and history tabs share selectTabType, which gets the clicked view to tell them
    // apart.
    view = Utils.findRequiredView(source, R.id.txt_history, "field 'mHistory' and method 'selectTabType'");
    target.mHistory = Utils.castView(view, R.id.txt_history, "field 'mHistory'", TextView.class);
    mHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTabType(p0);
      }
    });
    // The four warning-type buttons share selectWarnType, and the handler tells them apart by the
    // view passed in.
    view = Utils.findRequiredView(source, R.id.txt_pre, "field 'mPre' and method 'selectWarnType'");
    target.mPre = Utils.castView(view, R.id.txt_pre, "field 'mPre'", TextView.class);
    mPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWarnType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_new, "field 'mNew' and method 'selectWarnType'");
    target.mNew = Utils.castView(view, R.id.txt_new, "field 'mNew'", TextView.class);
    mNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWarnType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_last, "field 'mLast' and method 'selectWarnType'");
    target.mLast = Utils.castView(view, R.id.txt_last, "field 'mLast'", TextView.class);
    mLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWarnType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sos, "field 'mSos' and method 'selectWarnType'");
    target.mSos = Utils.castView(view, R.id.txt_sos, "field 'mSos'", TextView.class);
    mSosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWarnType(p0);
      }
    });
    // The unread and read buttons of the SOS filter share selectSosType.
    view = Utils.findRequiredView(source, R.id.txt_unread, "field 'mUnread' and method 'selectSosType'");
    target.mUnread = Utils.castView(view, R.id.txt_unread, "field 'mUnread'", TextView.class);
    mUnreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSosType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_read, "field 'mRead' and method 'selectSosType'");
    target.mRead = Utils.castView(view, R.id.txt_read, "field 'mRead'", TextView.class);
    mReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSosType(p0);
      }
    });
    // The remaining views are plain fields with no click handler, so none of them gets an entry in
    // the private view fields.
    target.mWarns = Utils.findRequiredViewAsType(source, R.id.lv_warns, "field 'mWarns'", ListView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'mNum'", TextView.class);
    // Bound as a plain View, so any view type in the layout is accepted.
    target.mEmpty = Utils.findRequiredView(source, R.id.inc_empty, "field 'mEmpty'");
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.lnl_warn, "field 'mLayout'", LinearLayout.class);
    target.mWarnType = Utils.findRequiredViewAsType(source, R.id.lnl_type, "field 'mWarnType'", LinearLayout.class);
    target.mSosLayout = Utils.findRequiredViewAsType(source, R.id.frm_sos, "field 'mSosLayout'", FrameLayout.class);
    target.mNetWork = Utils.findRequiredView(source, R.id.inc_network, "field 'mNetWork'");

    // The strings are read once here; unbind leaves them in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These strings are the same texts WarnInfoActivity compares against, for example
    // group_soswarn for the SOS layout.
    target.mGroupPre = res.getString(R.string.group_prewarn);
    target.mGroupNew = res.getString(R.string.group_newwarn);
    target.mGroupLast = res.getString(R.string.group_lastwarn);
    target.mGroupSos = res.getString(R.string.group_soswarn);
    target.mGroupTmp = res.getString(R.string.group_bodywarn);
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    WarnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second call fails at the check above instead
    // of touching the fragment again.
    this.target = null;

    // Every field the constructor set is nulled except the five strings, so the fragment no longer
    // holds its destroyed views.
    target.mRefreshLayout = null;
    target.mCurrent = null;
    target.mHistory = null;
    target.mPre = null;
    target.mNew = null;
    target.mLast = null;
    target.mSos = null;
    target.mUnread = null;
    target.mRead = null;
    target.mWarns = null;
    target.mNum = null;
    target.mEmpty = null;
    target.mLayout = null;
    target.mWarnType = null;
    target.mSosLayout = null;
    target.mNetWork = null;

    // The anonymous listeners hold the fragment, so they are cleared here.
    mCurrentView.setOnClickListener(null);
    mCurrentView = null;
    mHistoryView.setOnClickListener(null);
    mHistoryView = null;
    mPreView.setOnClickListener(null);
    mPreView = null;
    mNewView.setOnClickListener(null);
    mNewView = null;
    mLastView.setOnClickListener(null);
    mLastView = null;
    mSosView.setOnClickListener(null);
    mSosView = null;
    mUnreadView.setOnClickListener(null);
    mUnreadView = null;
    mReadView.setOnClickListener(null);
    mReadView = null;
  }
}
