/*
 * Fills the four TextView fields of a WarnAdapter.WarnHolder from one row view by id, and clears
 * them again in unbind.
 */
package com.lorlelin.cryc.app.tm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlelin.cryc.app.tm.R;

public class WarnAdapter$WarnHolder_ViewBinding implements Unbinder {
  private WarnAdapter.WarnHolder target;

  public WarnAdapter$WarnHolder_ViewBinding(WarnAdapter.WarnHolder target, View source) {
    this.target = target;

    // Each lookup searches the given source view for the id and casts the match to TextView.
    target.mName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'mName'", TextView.class);
    target.mDuty = Utils.findRequiredViewAsType(source, R.id.item_duty, "field 'mDuty'", TextView.class);
    target.mTemperature = Utils.findRequiredViewAsType(source, R.id.item_temp, "field 'mTemperature'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'mTime'", TextView.class);
  }

  @Override
  public void unbind() {
    WarnAdapter.WarnHolder target = this.target;
    // The target is dropped on the first unbind, so a second call finds it null and throws rather
    // than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mDuty = null;
    target.mTemperature = null;
    target.mTime = null;
  }
}
