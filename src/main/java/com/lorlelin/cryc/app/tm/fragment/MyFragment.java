/*
 * Profile fragment that shows the user's portrait, name and authority text, and offers a logout
 * button. newInstance stores the three strings in the arguments bundle, onCreate copies them into
 * fields, and initView puts them on screen. Logout opens LoginActivity and finishes the current
 * activity.
 */
package com.lorlelin.cryc.app.tm.fragment;

import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlelin.cryc.app.tm.R;
import com.lorlelin.cryc.app.tm.activity.LoginActivity;
import com.lorlelin.cryc.app.tm.contract.MyContract;
import com.lorlelin.cryc.app.tm.mvp.BaseFragment;
import com.lorlelin.cryc.app.tm.presenter.MyPresenter;

public class MyFragment extends BaseFragment<MyPresenter> implements MyContract.View {

    @BindView(R.id.img_gender)
    ImageView mGender;
    @BindView(R.id.txt_name)
    TextView mName;
    @BindView(R.id.txt_authority)
    TextView mAuthority;
    @BindView(R.id.btn_logout)
    Button mLogout;

    private String mUsername;
    private String mGroupAuthority;
    private String mGenderR;

    /**
     * The keys written here must match the ones onCreate reads; the authority is stored under
     * "groupAuthority", not "authority".
     */
    public static MyFragment newInstance(final String username, final String authority, final String gender) {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        args.putString("username", username);
        args.putString("groupAuthority", authority);
        args.putString("gender", gender);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three fields stay null, so initView shows the woman portrait
        // ("0".equals(null) is false) and empty texts.
        if (getArguments() != null) {
            mUsername = getArguments().getString("username");
            mGenderR = getArguments().getString("gender");
            mGroupAuthority = getArguments().getString("groupAuthority");
        }
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        // "0" marks a male user
        if ("0".equals(mGenderR)) {
            mGender.setImageResource(R.drawable.portrait_man);
        } else {
            mGender.setImageResource(R.drawable.portrait_woman);
        }
        mName.setText(mUsername);
        mAuthority.setText(mGroupAuthority);
        // The provider sets no shape on the outline, only an alpha of 0.4.
        mLogout.setOutlineProvider(new ViewOutlineProvider() {

            @Override
            public void getOutline(View view, Outline outline) {
                outline.setAlpha(.4f);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_logout)
    public void logout(View view) {
        Intent i = new Intent(getActivity(), LoginActivity.class);
        // CLEAR_TOP removes activities above an existing LoginActivity in its task, and NEW_TASK
        // lets it start as a task root; finishing the host afterwards stops back navigation from
        // returning here.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        getActivity().finish();
    }

}
