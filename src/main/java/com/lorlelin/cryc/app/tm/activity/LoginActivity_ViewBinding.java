/*
 * Connects LoginActivity's fields and handlers to layout views, then detaches them. The username
 * and password fields get TextWatchers that forward only onTextChanged to usernameChange and
 * passwordChange. The clear and watch icons share textAction, while the login button and protocol
 * text call login and showProtocol, all through debouncing click listeners. Each view with a
 * listener, and each watcher, is also kept in a private field so unbind can remove exactly what
 * was added after clearing the activity fields. A second unbind throws.
 */
package com.lorlelin.cryc.app.tm.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlelin.cryc.app.tm.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f090088;

  /**
   * The same watcher instance is kept because removeTextChangedListener needs it.
   */
  private TextWatcher view7f090088TextWatcher;

  private View view7f0900b9;

  private View view7f090087;

  private TextWatcher view7f090087TextWatcher;

  private View view7f0900c4;

  private View view7f090054;

  private View view7f0901d5;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edt_username, "field 'mUsername' and method 'usernameChange'");
    target.mUsername = Utils.castView(view, R.id.edt_username, "field 'mUsername'", EditText.class);
    view7f090088 = view;
    // beforeTextChanged and afterTextChanged do nothing. start, before and count pass through
    // unchanged.
    view7f090088TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.usernameChange(p0, p1, p2, p3);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090088TextWatcher);
    // Clear and watch both call textAction, which decides what to do by switching on the view id.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'mClear' and method 'textAction'");
    target.mClear = Utils.castView(view, R.id.img_clear, "field 'mClear'", ImageView.class);
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_password, "field 'mPassword' and method 'passwordChange'");
    target.mPassword = Utils.castView(view, R.id.edt_password, "field 'mPassword'", EditText.class);
    view7f090087 = view;
    view7f090087TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.passwordChange(p0, p1, p2, p3);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090087TextWatcher);
    view = Utils.findRequiredView(source, R.id.img_watch, "field 'mWatch' and method 'textAction'");
    target.mWatch = Utils.castView(view, R.id.img_watch, "field 'mWatch'", ImageView.class);
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textAction(p0);
      }
    });
    // mError and mNavigationBottom have no handler, so no view is kept for them.
    target.mError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'mError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLogin' and method 'login'");
    target.mLogin = Utils.castView(view, R.id.btn_login, "field 'mLogin'", Button.class);
    view7f090054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_protocol, "field 'mProtocol' and method 'showProtocol'");
    target.mProtocol = Utils.castView(view, R.id.txt_protocol, "field 'mProtocol'", TextView.class);
    view7f0901d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProtocol(p0);
      }
    });
    target.mNavigationBottom = Utils.findRequiredViewAsType(source, R.id.frm_bn, "field 'mNavigationBottom'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsername = null;
    target.mClear = null;
    target.mPassword = null;
    target.mWatch = null;
    target.mError = null;
    target.mLogin = null;
    target.mProtocol = null;
    target.mNavigationBottom = null;

    ((TextView) view7f090088).removeTextChangedListener(view7f090088TextWatcher);
    // Each watcher is removed before its references are dropped, so later edits no longer call
    // into the activity.
    view7f090088TextWatcher = null;
    view7f090088 = null;
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
    ((TextView) view7f090087).removeTextChangedListener(view7f090087TextWatcher);
    view7f090087TextWatcher = null;
    view7f090087 = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    view7f090054.setOnClickListener(null);
    view7f090054 = null;
    view7f0901d5.setOnClickListener(null);
    view7f0901d5 = null;
  }
}
