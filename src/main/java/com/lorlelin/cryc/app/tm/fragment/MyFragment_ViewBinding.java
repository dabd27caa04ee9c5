/*
 * Connects MyFragment's annotated fields and logout handler to the views of an inflated layout.
 * The constructor finds each required view in source by id, casts it and writes it into target. It
 * then routes clicks on the logout button through a DebouncingOnClickListener to target.logout.
 * unbind undoes all of this, and can run only once.
 */
package com.lorlelin.cryc.app.tm.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlelin.cryc.app.tm.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Kept so unbind can still detach the click listener after target's mLogout field has been
   * cleared.
   */
  private View mLogoutView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    target.mGender = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'mGender'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mName'", TextView.class);
    target.mAuthority = Utils.findRequiredViewAsType(source, R.id.txt_authority, "field 'mAuthority'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mLogout' and method 'logout'");
    target.mLogout = Utils.castView(view, R.id.btn_logout, "field 'mLogout'", Button.class);
    mLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.logout(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGender = null;
    target.mName = null;
    target.mAuthority = null;
    target.mLogout = null;

    mLogoutView.setOnClickListener(null);
    mLogoutView = null;
  }
}
