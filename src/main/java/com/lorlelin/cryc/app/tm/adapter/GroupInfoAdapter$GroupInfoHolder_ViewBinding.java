/*
 * Fills a GroupInfoAdapter row holder with the seven views of one inflated row, looked up by id
 * from that row's root, and clears them again on unbind. It sets no click listeners; row taps are
 * wired by the adapter.
 */
package com.lorlelin.cryc.app.tm.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlelin.cryc.app.tm.R;

public class GroupInfoAdapter$GroupInfoHolder_ViewBinding implements Unbinder {
  private GroupInfoAdapter.GroupInfoHolder target;

  @UiThread
  public GroupInfoAdapter$GroupInfoHolder_ViewBinding(GroupInfoAdapter.GroupInfoHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks the id or the view has another
    // class, so every row must contain all seven.
    target.mItem = Utils.findRequiredViewAsType(source, R.id.lnl_item, "field 'mItem'", LinearLayout.class);
    target.mZone = Utils.findRequiredViewAsType(source, R.id.lnl_zone, "field 'mZone'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'mName'", TextView.class);
    target.mId = Utils.findRequiredViewAsType(source, R.id.item_id, "field 'mId'", TextView.class);
    target.mTmp = Utils.findRequiredViewAsType(source, R.id.item_tmp, "field 'mTmp'", TextView.class);
    target.mSos = Utils.findRequiredViewAsType(source, R.id.item_sos, "field 'mSos'", TextView.class);
    target.mTt = Utils.findRequiredViewAsType(source, R.id.item_tt, "field 'mTt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupInfoAdapter.GroupInfoHolder target = this.target;
    // A second unbind throws because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItem = null;
    target.mZone = null;
    target.mName = null;
    target.mId = null;
    target.mTmp = null;
    target.mSos = null;
    target.mTt = null;
  }
}
