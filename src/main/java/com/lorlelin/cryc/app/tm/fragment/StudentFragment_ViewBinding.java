/*
 * Connects the StudentFragment's view fields to the views found under a source layout, wires two
 * click handlers and undoes both on unbind. The constructor looks up each required view by id,
 * casts it to the widget type the field expects and stores it into the target's fields. It also
 * keeps the two clickable views in this object so their listeners can be removed later. unbind
 * clears the stored target before anything else, so a second call throws instead of running again.
 */
package com.lorlelin.cryc.app.tm.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.lorlelin.cryc.app.tm.R;
import com.lorlelin.cryc.app.tm.custom.CenterScrollView;

public class StudentFragment_ViewBinding implements Unbinder {
  private StudentFragment target;

  private View view7f0901c2;

  private View view7f0901c9;

  /**
   * Each description string names the field or method being bound and is used in the error
   * reported when the id is missing from source.
   */
  public StudentFragment_ViewBinding(final StudentFragment target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mName'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'mDate'", TextView.class);
    // txt_group is both the mGroup field and the click target for showAllOrSingle, so it is looked
    // up once as a plain View and then cast for the field.
    view = Utils.findRequiredView(source, R.id.txt_group, "field 'mGroup' and method 'showAllOrSingle'");
    target.mGroup = Utils.castView(view, R.id.txt_group, "field 'mGroup'", TextView.class);
    view7f0901c2 = view;
    // DebouncingOnClickListener filters out repeated clicks delivered in quick succession before
    // forwarding to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllOrSingle(p0);
      }
    });
    target.mGroupTitle = Utils.findRequiredViewAsType(source, R.id.gtv_group, "field 'mGroupTitle'", CenterScrollView.class);
    target.mPre = Utils.findRequiredViewAsType(source, R.id.txt_pre, "field 'mPre'", TextView.class);
    target.mNew = Utils.findRequiredViewAsType(source, R.id.txt_new, "field 'mNew'", TextView.class);
    target.mLast = Utils.findRequiredViewAsType(source, R.id.txt_last, "field 'mLast'", TextView.class);
    target.mSos = Utils.findRequiredViewAsType(source, R.id.txt_sos, "field 'mSos'", TextView.class);
    target.mSpy = Utils.findRequiredViewAsType(source, R.id.txt_spy, "field 'mSpy'", TextView.class);
    target.mOnline = Utils.findRequiredViewAsType(source, R.id.txt_online, "field 'mOnline'", TextView.class);
    target.mOffline = Utils.findRequiredViewAsType(source, R.id.txt_offline, "field 'mOffline'", TextView.class);
    target.mMap = Utils.findRequiredViewAsType(source, R.id.mv_map, "field 'mMap'", MapView.class);
    target.mWarns = Utils.findRequiredViewAsType(source, R.id.lv_warns, "field 'mWarns'", ListView.class);
    target.mEmpty = Utils.findRequiredView(source, R.id.inc_empty, "field 'mEmpty'");
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'mNoData'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'mScrollView'", ScrollView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.lnl_content, "field 'mContent'", LinearLayout.class);
    // txt_more has no field on the fragment; the reference kept in view7f0901c9 is the only handle
    // this object has for removing its listener.
    view = Utils.findRequiredView(source, R.id.txt_more, "method 'showMore'");
    view7f0901c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMore(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before the fields are cleared, so
    // the null check makes a repeated unbind fail fast.
    StudentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mDate = null;
    target.mGroup = null;
    target.mGroupTitle = null;
    target.mPre = null;
    target.mNew = null;
    target.mLast = null;
    target.mSos = null;
    target.mSpy = null;
    target.mOnline = null;
    target.mOffline = null;
    target.mMap = null;
    target.mWarns = null;
    target.mEmpty = null;
    target.mNoData = null;
    target.mScrollView = null;
    target.mContent = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the fragment.
    view7f0901c2.setOnClickListener(null);
    view7f0901c2 = null;
    view7f0901c9.setOnClickListener(null);
    view7f0901c9 = null;
  }
}
