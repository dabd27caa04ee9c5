/*
 * Binds a ReadDialog to its view: mCheck is looked up as a TextView, and the cancel and positive
 * views each get a debouncing listener that passes the clicked view to clickButton, which tells
 * them apart by id.
 */
package com.lorlelin.cryc.app.tm.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlelin.cryc.app.tm.R;

public class ReadDialog_ViewBinding implements Unbinder {
  private ReadDialog target;

  private View view7f0901b6;

  private View view7f0901d3;

  public ReadDialog_ViewBinding(final ReadDialog target, View source) {
    this.target = target;

    View view;
    // Fails if R.id.txt_check is missing or is not a TextView.
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.txt_check, "field 'mCheck'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_cancel, "method 'clickButton'");
    // Each clickable view is held in its own field so unbind can detach both listeners.
    view7f0901b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_positive, "method 'clickButton'");
    view7f0901d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReadDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheck = null;

    view7f0901b6.setOnClickListener(null);
    view7f0901b6 = null;
    view7f0901d3.setOnClickListener(null);
    view7f0901d3 = null;
  }
}
