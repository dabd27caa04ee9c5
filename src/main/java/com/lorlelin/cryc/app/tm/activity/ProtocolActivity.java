/*
 * Shows the protocol screen with its title set. Tapping the back image returns RESULT_OK and a
 * boolean "protocol" extra of true to the activity that started it.
 */
package com.lorlelin.cryc.app.tm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlelin.cryc.app.tm.R;
import com.lorlelin.cryc.app.tm.contract.ProtocolContract;
import com.lorlelin.cryc.app.tm.mvp.BaseActivity;
import com.lorlelin.cryc.app.tm.presenter.ProtocolPresenter;

public class ProtocolActivity extends BaseActivity<ProtocolPresenter> implements ProtocolContract.View {

    @BindView(R.id.txt_title)
    TextView mTitle;

    @Override
    protected ProtocolPresenter createPresenter() {
        return new ProtocolPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initView() {
        mTitle.setText(R.string.label_protocol);
    }

    /**
     * Nothing is loaded; the screen's content comes from the layout alone.
     */
    @Override
    protected void initData() {

    }

    @OnClick(R.id.img_back)
    public void clickBack(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("protocol", true);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
