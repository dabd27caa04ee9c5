/*
 * Binds an UpdateDialog to its view: the positive view is found, cast to TextView into mPositive
 * and wired with a debouncing listener to clickButton, and the progress bar is looked up into
 * mBar. After unbind clears both, setProgress returns early.
 */
package com.lorlelin.cryc.app.tm.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlelin.cryc.app.tm.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  private View view7f0901d3;

  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_positive, "field 'mPositive' and method 'clickButton'");
    // castView fails if the view with this id is not a TextView.
    target.mPositive = Utils.castView(view, R.id.txt_positive, "field 'mPositive'", TextView.class);
    view7f0901d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    // Fails if R.id.pb_progress is missing or is not a ProgressBar.
    target.mBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    UpdateDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPositive = null;
    target.mBar = null;

    view7f0901d3.setOnClickListener(null);
    view7f0901d3 = null;
  }
}
