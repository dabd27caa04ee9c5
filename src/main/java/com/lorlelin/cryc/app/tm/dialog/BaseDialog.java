/*
 * Base DialogFragment for the app's dialogs. onCreateView inflates the layout a subclass gives in
 * initLayout, binds its annotated views with ButterKnife, and only then calls initView, so
 * subclasses can use bound views there. onDestroyView releases the bindings. Callers register an
 * OnButtonClickListener through setListener before showing the dialog, and subclasses report their
 * buttons to it.
 */
package com.lorlelin.cryc.app.tm.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's dialogs: inflates initLayout, binds its views, then calls initView. Buttons
 * report to mListener.
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * May be null if setListener was never called, so subclasses decide how to handle that.
     */
    protected OnButtonClickListener mListener;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(initLayout(), container, false);
        // Binding must come before initView; otherwise the subclass's @BindView fields would still
        // be null there.
        mUnbinder = ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if onCreateView never ran for this instance.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public void setListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    protected abstract int initLayout();

    protected abstract void initView();

    public interface OnButtonClickListener {
        void onPositiveClick();

        void onNegativeClick();
    }
}
