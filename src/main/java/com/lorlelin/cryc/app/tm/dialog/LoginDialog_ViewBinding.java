/*
 * Connects a LoginDialog to its view: the constructor finds the positive button under source,
 * stores it in mPositive and routes its clicks through a debouncing listener to clickPositive,
 * while unbind reverses both steps.
 */
package com.lorlelin.cryc.app.tm.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlelin.cryc.app.tm.R;

public class LoginDialog_ViewBinding implements Unbinder {
  private LoginDialog target;

  private View view7f090133;

  public LoginDialog_ViewBinding(final LoginDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent, so the layout must
    // contain R.id.positive.
    view = Utils.findRequiredView(source, R.id.positive, "field 'mPositive' and method 'clickPositive'");
    target.mPositive = Utils.castView(view, R.id.positive, "field 'mPositive'", Button.class);
    // Kept so unbind can detach the listener after mPositive has been cleared.
    view7f090133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPositive(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPositive = null;

    view7f090133.setOnClickListener(null);
    view7f090133 = null;
  }
}
