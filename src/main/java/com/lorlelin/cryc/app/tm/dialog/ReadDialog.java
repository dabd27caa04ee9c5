/*
 * Non-cancelable confirmation dialog whose message can carry a user name: newInstance stores the
 * name in the arguments under "userName", onCreate reads it back into mName, and initView formats
 * it into mCheck. Cancel only closes the dialog; positive notifies the inherited listener first
 * and then closes.
 */
package com.lorlelin.cryc.app.tm.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlelin.cryc.app.tm.R;

public class ReadDialog extends BaseDialog {

    @BindView(R.id.txt_check)
    TextView mCheck;

    private String mName;

    public static ReadDialog newInstance(String name) {
        ReadDialog dialog = new ReadDialog();
        Bundle bundle = new Bundle();
        bundle.putString("userName", name);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mName = getArguments().getString("userName");
        }
    }

    @Override
    protected void initView() {
        // With a null or empty name the layout's own text is kept, so no "null" is formatted into
        // the message.
        if (!TextUtils.isEmpty(mName)) {
            mCheck.setText(String.format(getString(R.string.format_check), mName));
        }
        // Back presses and outside taps cannot close the dialog; only its two buttons can.
        setCancelable(false);
    }

    @OnClick({R.id.txt_cancel, R.id.txt_positive})
    public void clickButton(View v) {
        // Both buttons share this handler, so the clicked view's id decides which branch runs.
        switch (v.getId()) {
            case R.id.txt_cancel:
                dismiss();
                break;
            case R.id.txt_positive:
                if (mListener != null) {
                    mListener.onPositiveClick();
                }
                dismiss();
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.layout_read;
    }
}
