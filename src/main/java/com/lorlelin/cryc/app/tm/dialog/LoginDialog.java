/*
 * BaseDialog with a single positive button from dialog_login; a click closes the dialog and then
 * notifies the inherited listener if one is set.
 */
package com.lorlelin.cryc.app.tm.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlelin.cryc.app.tm.R;

public class LoginDialog extends BaseDialog {

    /**
     * Filled in by LoginDialog_ViewBinding, which also sends its clicks to clickPositive.
     */
    @BindView(R.id.positive)
    Button mPositive;

    public static LoginDialog newInstance() {
        return new LoginDialog();
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.positive)
    public void clickPositive(View root) {
        dismiss();
        if (mListener != null) {
            mListener.onPositiveClick();
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.dialog_login;
    }
}
