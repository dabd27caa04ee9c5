/*
 * Base for presenter-backed fragments. onCreateView inflates the subclass layout, binds views,
 * creates and attaches a presenter and runs the map hook, and initView follows in onViewCreated.
 * initData runs on every resume and again each time the fragment is shown after being hidden, so
 * it must tolerate repeated calls.
 */
package com.lorlelin.cryc.app.tm.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment<P extends BasePresenter> extends RxFragment implements IView {
    private Unbinder mUnbinder;
    protected P mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View contentView = inflater.inflate(initLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        mPresenter = createPresenter();
        mPresenter.attachView(this);
        initMap(savedInstanceState);
        return contentView;
    }

    @Override
    public void onViewCreated(View view , Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();

        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Logger.i("base fragmetn "+hidden);
        super.onHiddenChanged(hidden);
        if(!hidden){
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only view bindings are released here; the presenter stays attached until onDetach, so it
        // can outlive a destroyed view.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract void initView();
    protected abstract void initData();
    protected abstract int initLayout();
    protected abstract P createPresenter();
    protected void initMap(Bundle savedInstanceState){}
}
