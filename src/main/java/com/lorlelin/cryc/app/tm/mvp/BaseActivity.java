/*
 * Base for portrait-locked screens that pair with a presenter. onCreate inflates the subclass
 * layout, binds views, creates and attaches the presenter, then calls the subclass hooks.
 * onDestroy undoes the binding and the attachment. Subclasses supply the layout, presenter, view
 * setup and data loading, and may override the empty map lifecycle hooks.
 */
package com.lorlelin.cryc.app.tm.mvp;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity implements IView{

    protected P mPresenter;
    private Unbinder mUnbinder ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be set before ButterKnife binds, because binding looks up views in the
        // inflated content.
        setContentView(initLayout());
        mUnbinder = ButterKnife.bind(this);
        // The presenter is attached before initView and initData so both can use mPresenter;
        // createPresenter must not return null here.
        mPresenter = createPresenter();
        mPresenter.attachView(this);
        initView();
        initData();
        // The map hook gets the saved state last, after views and data are set up.
        mapCreated(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mapDestroy();
    }

    /**
     * 初始化界面布局
     * @return int 返回布局id
     */
    protected abstract int initLayout();
    protected abstract P createPresenter();
    protected abstract void initView();
    protected abstract void initData();

    /**
     * 以下母方法用来处理可能存在的子类个性化接口
     * *******************************************************************************/

    /*
     * 处理地图组件的生命周期
     */
    protected void mapCreated(Bundle savedInstanceState){}
    protected void mapDestroy(){}

    /**
     * 当需要沉浸式的时候，处理沉浸式风格
     */
    protected void changeWindow2FitSystem(){}

    /**
     * 添加fragment到指定的容器，容器中已有fragment时替换它
     * @param frameId 容器id
     * @param fragment fragment 对象
     */
    protected void addFragment(@IdRes int frameId , Fragment fragment){
        // The tag is the fragment class's canonical name, so two fragments of the same class share
        // one tag.
        if(getSupportFragmentManager().findFragmentById(frameId) == null){
            getSupportFragmentManager().beginTransaction().add(frameId,fragment,fragment.getClass().getCanonicalName()).commit();
        }else{
            getSupportFragmentManager().beginTransaction().replace(frameId,fragment,fragment.getClass().getCanonicalName()).commit();
        }
    }

    /**
     * 返回最近的 view
     */
    protected void backToView(){
        finish();
    }
}
