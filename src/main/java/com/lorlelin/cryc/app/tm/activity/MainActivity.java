/*
 * Hosts the three-tab home screen. After setup it asks the presenter for user info and update
 * info, and the presenter answers through initViewData and updateApk. initViewData stores the
 * user's name, authority, gender and group list, opens the student tab and registers the phone
 * number as the push alias. Later tab clicks reuse those stored fields to build each fragment. A
 * local broadcast receiver logs relayed push messages. updateApk shows a dialog whose confirm
 * button binds DownloadService, and the connection streams download progress into that same dialog
 * and, on success, hands the file to the installer.
 */
package com.lorlelin.cryc.app.tm.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.orhanobut.logger.Logger;
import com.xuexiang.xupdate._XUpdate;
import com.lorlelin.cryc.app.tm.R;
import com.lorlelin.cryc.app.tm.contract.MainContract;
import com.lorlelin.cryc.app.tm.contract.HaepConstant;
import com.lorlelin.cryc.app.tm.dialog.BaseDialog;
import com.lorlelin.cryc.app.tm.dialog.UpdateDialog;
import com.lorlelin.cryc.app.tm.entity.DownloadEntity;
import com.lorlelin.cryc.app.tm.entity.UserInfoEntity;
import com.lorlelin.cryc.app.tm.fragment.MyFragment;
import com.lorlelin.cryc.app.tm.fragment.StudentFragment;
import com.lorlelin.cryc.app.tm.fragment.WarnFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.lorlelin.cryc.app.tm.mvp.BaseActivity;
import com.lorlelin.cryc.app.tm.presenter.MainPresenter;
import com.lorlelin.cryc.app.tm.update.DownloadService;
import com.lorlelin.cryc.app.tm.util.WindowUtil;
import com.lorlelin.cryc.app.util.ToastUtil;

import java.io.File;
import java.util.List;
import java.util.Set;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {
    @BindView(R.id.txt_student)
    TextView mStudent;
    @BindView(R.id.txt_warn)
    TextView mWarn;
    @BindView(R.id.txt_my)
    TextView mMy;
    @BindView(R.id.frm_bn)
    FrameLayout mNavigationBottom;

    /**
     * Monitor-task groups from the user info. The field is null until initViewData runs, so a
     * student-tab click before then passes null to StudentFragment.
     */
    private List<UserInfoEntity.MonitorTaskEntity> mGroups;
    private MessageReceiver mMessageReceiver;
    /**
     * Name, authority and gender are set only by initViewData, and the tab handlers read them, so
     * they stay null if the user info never arrives.
     */
    private String mUsername;
    private String mGroupAuthority;
    private String mGender;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // changeWindow2FitSystem reads mNavigationBottom, so it relies on the view fields being
        // bound by the time initView runs.
        changeWindow2FitSystem();
        registerMessageReceiver();
    }

    public void registerMessageReceiver() {
        // A new receiver is created and registered on the in-process LocalBroadcastManager. It
        // hears only broadcasts sent through that manager with MESSAGE_RECEIVED_ACTION.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(HaepConstant.MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (HaepConstant.MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String message = intent.getStringExtra(HaepConstant.KEY_MESSAGE);
                    String extras = intent.getStringExtra(HaepConstant.KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + message + "\n");
                    // The extras line is added only when extras is non-null and non-empty. For
                    // example, message "hi" with no extras gives "message : hi\n".
                    if (!TextUtils.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                    setCustomMsg(showMsg.toString());
                }
            } catch (Exception e) {
            }
        }
    }

    private void setCustomMsg(String msg) {
        // The text is only logged; nothing is shown on screen.
        Logger.i("receive jpush msg" + msg);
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
    protected void changeWindow2FitSystem() {
        // Sets the bottom bar's height to the navigation-bar height that WindowUtil reports. The
        // cast requires frm_bn's layout params to be ConstraintLayout params, otherwise it throws
        // ClassCastException.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mNavigationBottom.getLayoutParams();
        params.height = WindowUtil.getNavigationBottomHeight(this);
        mNavigationBottom.setLayoutParams(params);
    }

    @OnClick({R.id.txt_student, R.id.txt_warn, R.id.txt_my})
    public void navigationFragment(View view) {
        switch (view.getId()) {
            case R.id.txt_student:
                selectPosition(0);
                addFragment(R.id.frm_fragment, StudentFragment.newInstance(mUsername, mGroups));
                break;
            case R.id.txt_warn:
                selectPosition(1);
                addFragment(R.id.frm_fragment, WarnFragment.newInstance());
                break;
            case R.id.txt_my:
                selectPosition(2);
                addFragment(R.id.frm_fragment, MyFragment.newInstance(mUsername, mGroupAuthority, mGender));
                break;
        }
    }

    private void selectPosition(int pos) {
        // Index order is fixed as student 0, warn 1, my 2, and pos must lie in 0..2 or the array
        // access throws. All tabs are enabled first, then only the one at pos is disabled, so
        // exactly one tab shows as current.
        TextView[] textViews = {mStudent, mWarn, mMy};
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setEnabled(true);
        }
        textViews[pos].setEnabled(false);
    }

    @Override
    protected void initData() {
        // Both requests go through the presenter, and their results come back through initViewData
        // and updateApk.
        mPresenter.getUserInfo(this);
        mPresenter.getUpdateVersion(this, "1");
    }

    @Override
    public void initViewData(String name, String groupAuthority, String phoneNumber, String gender, List<UserInfoEntity.MonitorTaskEntity> groups) {
        this.mUsername = name;
        this.mGender = gender;
        this.mGroupAuthority = groupAuthority;
        this.mGroups = groups;
        selectPosition(0);
        addFragment(R.id.frm_fragment, StudentFragment.newInstance(mUsername, groups));
        Logger.i("===========jpush alias==============");
        // Binds this device's push alias to the phone number. The callback only logs the response
        // code and the alias.
        JPushInterface.setAlias(this, phoneNumber, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                Logger.i("gotResult " + responseCode + "===" + alias);
            }
        });
    }

    /**
     * Shared between updateApk and the download callbacks, which set its progress and dismiss it.
     */
    UpdateDialog dialog;

    @Override
    public void updateApk(DownloadEntity entity) {
        // A new dialog replaces the reference on every call, even when no update is needed and
        // nothing is shown.
        dialog = new UpdateDialog();
        dialog.setListener(new BaseDialog.OnButtonClickListener() {
            @Override
            public void onPositiveClick() {
                Intent intent = new Intent(MainActivity.this, DownloadService.class);
                // BIND_AUTO_CREATE creates DownloadService if needed. The download itself starts
                // in mConnection.onServiceConnected.
                bindService(intent, mConnection, BIND_AUTO_CREATE);
            }

            @Override
            public void onNegativeClick() {

            }
        });
        // url is recorded and the dialog shown only when the entity reports an update against
        // version "1.0.3".
        if (entity.needUpdate("1.0.3")) {
            url = entity.getUrl();
            dialog.show(getSupportFragmentManager(), "update");
        }
    }

    /**
     * Download address read by onServiceConnected. It is set in updateApk just before the dialog
     * appears.
     */
    String url;

    /**
     * On connect, starts downloading url and routes each callback into the dialog. The binding is
     * released on both completion and failure.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the service runs in this process and returns a DownloadBinder.
            DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
            binder.getService().downApk(url, new DownloadService.DownloadCallback() {
                @Override
                public void onPrepare() {
                    // Progress is reset to 0 before the first onProgress update.
                    dialog.setProgress(0);
                    Logger.i(" downApk onPrepare ");
                }

                @Override
                public void onProgress(int progress) {
                    dialog.setProgress(progress);
                    Logger.i("downApk onProgress " + progress);
                }

                @Override
                public void onComplete(File file) {
                    Logger.i("downApk onComplete " + file.getPath());
                    // The dialog is dismissed and the service unbound before the installer is
                    // launched with the downloaded file.
                    dialog.dismiss();
                    unbindService(mConnection);
                    _XUpdate.startInstallApk(MainActivity.this, file);
                }

                @Override
                public void onFail(String err) {
                    // On failure the dialog closes, the binding is released and a toast reports
                    // the failure; err is only logged.
                    dialog.dismiss();
                    unbindService(mConnection);
                    ToastUtil.show(R.string.download_fail);
                    Logger.i("downApk onFail " + err);
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
}
