/*
 * Non-cancelable update dialog: clicking the positive text disables it, shows the progress bar and
 * notifies the inherited listener; setProgress then moves the bar and dismisses at 100 or more,
 * and onDismiss enables the button again.
 */
package com.lorlelin.cryc.app.tm.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlelin.cryc.app.tm.R;

public class UpdateDialog extends BaseDialog {

    @BindView(R.id.txt_positive)
    TextView mPositive;
    @BindView(R.id.pb_progress)
    ProgressBar mBar;

    public static UpdateDialog newInstance() {
        return new UpdateDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    protected void initView() {
        setCancelable(false);
    }

    public void setProgress(int progress) {
        // mBar is null before the views are bound and after unbind, so calls made then are
        // dropped.
        if (mBar == null) {
            return;
        }
        // 100 or 120 both dismiss; the bar is still updated afterwards, and ProgressBar clamps any
        // value above its maximum.
        if (progress >= 100) {
            dismiss();
        }
        mBar.setProgress(progress);
    }

    @OnClick({R.id.txt_positive})
    public void clickButton(View root) {
        // Disabled right away so a second tap cannot notify the listener again while the update is
        // running.
        mPositive.setEnabled(false);
        mPositive.setText(R.string.update_ing);
        mBar.setVisibility(View.VISIBLE);
        if (mListener != null) {
            mListener.onPositiveClick();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Restores the button so it can be tapped again if this dialog is shown once more.
        mPositive.setEnabled(true);
    }

    @Override
    protected int initLayout() {
        return R.layout.layout_update;
    }
}
