/*
 * Binds WelcomeActivity's ViewPager2 and the mNow text view from the layout and routes clicks on
 * mNow to loginNow, keeping that view so unbind can remove the listener; unbind clears both fields
 * and fails if called twice.
 */
package com.lorlelin.cryc.app.tm.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlelin.cryc.app.tm.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View mNowView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set.
   */
  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.mGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mGuide'", ViewPager2.class);
    // One lookup serves both the field and the click handler, and throws if txt_now is missing.
    view = Utils.findRequiredView(source, R.id.txt_now, "field 'mNow' and method 'loginNow'");
    target.mNow = Utils.castView(view, R.id.txt_now, "field 'mNow'", TextView.class);
    mNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginNow(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuide = null;
    target.mNow = null;

    mNowView.setOnClickListener(null);
    mNowView = null;
  }
}
