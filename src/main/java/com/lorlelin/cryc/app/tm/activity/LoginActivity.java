/*
 * Login screen with username and password fields, a clear button, a show-password toggle, an error
 * line, and a protocol text whose activated state works as the agreement checkbox. Each text
 * change hides the error and sends the text with a field code (1 for username, 2 for password) to
 * the presenter. The presenter replies through updateLoginState, which sets the clear and watch
 * icons and whether login is enabled. Login sends both fields to the presenter only when the
 * protocol is activated, and otherwise shows a custom toast. The presenter then calls toMainView
 * or inputError, and the agreement can also be set from ProtocolActivity's result.
 */
package com.lorlelin.cryc.app.tm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.lorlelin.cryc.app.tm.R;
import com.lorlelin.cryc.app.tm.contract.LoginContract;
import com.lorlelin.cryc.app.tm.mvp.BaseActivity;
import com.lorlelin.cryc.app.tm.presenter.LoginPresenter;
import com.lorlelin.cryc.app.tm.util.WindowUtil;
import com.lorlelin.cryc.app.util.PreferencesUtil;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.edt_username)
    EditText mUsername;
    @BindView(R.id.img_clear)
    ImageView mClear;
    @BindView(R.id.edt_password)
    EditText mPassword;
    @BindView(R.id.img_watch)
    ImageView mWatch;
    @BindView(R.id.txt_error)
    TextView mError;
    @BindView(R.id.btn_login)
    Button mLogin;
    @BindView(R.id.txt_protocol)
    TextView mProtocol;
    @BindView(R.id.frm_bn)
    FrameLayout mNavigationBottom;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        changeWindow2FitSystem();

        // Only characters from index 5 to the end become the tappable, colored link. The first
        // five stay plain text.
        String protocol = getString(R.string.protocol_lorlelin);
        SpannableString ss = new SpannableString(protocol);

        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, ProtocolActivity.class);
                // Request code 257 is matched in onActivityResult to read back the agreement.
                startActivityForResult(intent, 257);
            }
        }, 5, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lgn_protocol)), 5, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        mProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mProtocol.setText(ss);
        // Agreement starts switched on.
        mProtocol.setActivated(true);

        // Pre-fills the username saved under the "username" preference, defaulting to an empty
        // string.
        String username = (String) PreferencesUtil.get(this, "username", "");
        mUsername.setText(username);
        // Login starts disabled if either field is empty. Later text changes re-enable it through
        // updateLoginState.
        if (TextUtils.isEmpty(mUsername.getText()) || TextUtils.isEmpty(mPassword.getText().toString())) {
            mLogin.setEnabled(false);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides any old error each time the screen comes back to the front.
        mError.setVisibility(View.GONE);
    }

    @Override
    protected void changeWindow2FitSystem() {
        // Sizes the bottom frame to the navigation bar height. The cast requires its parent to be
        // a ConstraintLayout.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mNavigationBottom.getLayoutParams();
        lp.height = WindowUtil.getNavigationBottomHeight(this);
        mNavigationBottom.setLayoutParams(lp);
    }

    @OnClick(R.id.btn_login)
    public void login(View view) {
        if (mProtocol.isActivated()) {
            mPresenter.login(this, mUsername.getText().toString(), mPassword.getText().toString());
        } else {
            TextView message = new TextView(this);
            message.setTextColor(Color.WHITE);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            message.setBackgroundResource(R.drawable.toast_bkg);
            message.setText(R.string.protocol_agree);
            // The toast has 14dp horizontal and 9dp vertical padding, and it sits centered,
            // shifted 20dp down.
            message.setPadding(WindowUtil.dp2Px(this, 14), WindowUtil.dp2Px(this, 9), WindowUtil.dp2Px(this, 14), WindowUtil.dp2Px(this, 9));
            message.setGravity(Gravity.CENTER);
            Toast toast = new Toast(this);
            toast.setGravity(Gravity.CENTER, 0, WindowUtil.dp2Px(this, 20));
            toast.setView(message);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @OnTextChanged(value = R.id.edt_username, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void usernameChange(CharSequence text, int start, int before, int count) {
        mError.setVisibility(View.GONE);
        mPresenter.inputChange(text.toString(), 1);
    }

    @OnTextChanged(value = R.id.edt_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void passwordChange(CharSequence text, int start, int before, int count) {
        mError.setVisibility(View.GONE);
        mPresenter.inputChange(text.toString(), 2);
    }

    @Override
    public void updateLoginState(int clearVisibility, int watchVisibility, boolean enable) {
        mClear.setVisibility(clearVisibility);
        mWatch.setVisibility(watchVisibility);
        mLogin.setEnabled(enable);
    }

    @OnClick({R.id.img_clear, R.id.img_watch})
    public void textAction(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                // Clearing the fields fires both text-change handlers, so the presenter recomputes
                // the button and icon state.
                mUsername.setText("");
                mPassword.setText("");
                break;
            case R.id.img_watch:
                // An activated watch icon means the password is shown as plain text. Each tap
                // flips the icon state and the transformation together.
                if (mWatch.isActivated()) {
                    mWatch.setActivated(false);
                    mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mWatch.setActivated(true);
                    mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
        }
    }

    @OnClick(R.id.txt_protocol)
    public void showProtocol(View view) {
        // Each tap toggles the agreement that login checks.
        if (mProtocol.isActivated()) {
            mProtocol.setActivated(false);
        } else {
            mProtocol.setActivated(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 257) {
            if (resultCode == RESULT_OK) {
                // Only a RESULT_OK reply changes the agreement, and a missing extra counts as
                // agreed.
                boolean isAgreed = data.getBooleanExtra("protocol", true);
                mProtocol.setActivated(isAgreed);
            }
        }
    }

    @Override
    public void toMainView() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the login screen, so Back from MainActivity does not return here.
        finish();
    }

    @Override
    public void inputError(String message) {
        mError.setVisibility(View.VISIBLE);
        mError.setText(message);
    }
}
