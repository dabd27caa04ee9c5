/*
 * Connects GroupInfoActivity's view fields and click handlers to views in its layout, then
 * detaches them again. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor looks up each required view by id, assigns it to the matching field,
 * and wires txt_group to showAllOrSingle and img_back to clickBack through debouncing click
 * listeners. unbind clears the fields and both listeners and may be called only once.
 */
package com.lorlelin.cryc.app.tm.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorlelin.cryc.app.tm.R;
import com.lorlelin.cryc.app.tm.custom.CenterScrollView;

public class GroupInfoActivity_ViewBinding implements Unbinder {
  private GroupInfoActivity target;

  /**
   * Keeps the txt_group view so unbind can remove its click listener after the activity fields are
   * cleared.
   */
  private View view7f0901c2;

  private View view7f0900b8;

  @UiThread
  public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
    // Uses the decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
    // Fetched as a plain View because it serves both the mGroup field and the showAllOrSingle
    // click. castView then requires it to be a TextView.
    view = Utils.findRequiredView(source, R.id.txt_group, "field 'mGroup' and method 'showAllOrSingle'");
    target.mGroup = Utils.castView(view, R.id.txt_group, "field 'mGroup'", TextView.class);
    view7f0901c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllOrSingle(p0);
      }
    });
    target.mGroupTitle = Utils.findRequiredViewAsType(source, R.id.hsv_group, "field 'mGroupTitle'", CenterScrollView.class);
    target.mGroupInfo = Utils.findRequiredViewAsType(source, R.id.gl_group, "field 'mGroupInfo'", GridView.class);
    target.mEmpty = Utils.findRequiredView(source, R.id.inc_empty, "field 'mEmpty'");
    target.mFooter = Utils.findRequiredView(source, R.id.txt_footer, "field 'mFooter'");
    target.mNetwork = Utils.findRequiredView(source, R.id.inc_network, "field 'mNetwork'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'clickBack'");
    view7f0900b8 = view;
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
    GroupInfoActivity target = this.target;
    // A second call throws because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mGroup = null;
    target.mGroupTitle = null;
    target.mGroupInfo = null;
    target.mEmpty = null;
    target.mFooter = null;
    target.mNetwork = null;
    target.mRefreshLayout = null;

    // Removes the listeners, which capture target, so the views no longer keep the activity
    // reachable.
    view7f0901c2.setOnClickListener(null);
    view7f0901c2 = null;
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
  }
}
