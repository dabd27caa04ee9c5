/*
 * Splash screen that asks for runtime permissions, offers to open notification settings, and after
 * a three-second timer either reveals a three-page guide or goes to LoginActivity. The timer's
 * finish posts message 0x0101 to mHandler, which reads the stored isFirstIn flag, taking true when
 * it is absent. On the guide, the button mNow appears only on the last page, and tapping it stores
 * isFirstIn as false so later launches go straight to login.
 */
package com.lorlelin.cryc.app.tm.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lorlelin.cryc.app.tm.R;
import com.lorlelin.cryc.app.tm.adapter.GuideAdapter;
import com.lorlelin.cryc.app.tm.contract.WelcomeContract;
import com.lorlelin.cryc.app.tm.mvp.BaseActivity;
import com.lorlelin.cryc.app.tm.presenter.WelcomePresenter;
import com.lorlelin.cryc.app.tm.util.IntentUtil;
import com.lorlelin.cryc.app.tm.util.NotifyUtil;
import com.lorlelin.cryc.app.util.PreferencesUtil;

public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements
    WelcomeContract.View {

  @BindView(R.id.txt_now)
  TextView mNow;
  @BindView(R.id.vp_guide)
  ViewPager2 mGuide;

  /**
   * Created with no looper argument while the activity is built on the main thread, so messages
   * run on the main thread and may touch views directly.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 0x0101:
          //是否是第一次进入,跳转引导页面,如果不是第一次进入,跳转登录验证页面
          boolean isFirstIn = (boolean) PreferencesUtil.get(WelcomeActivity.this, "isFirstIn",
              true);
          if (isFirstIn) {
            if (mGuide != null) {
              mGuide.setVisibility(View.VISIBLE);
            }
          } else {
            IntentUtil.toView(WelcomeActivity.this, LoginActivity.class);
          }
          break;
        default:
          break;
      }
    }
  };
  private final RxPermissions rxPermissions = new RxPermissions(this);
  private CountDownTimer mTimer;

  @Override
  protected void initView() {
    // Kept hidden until the timer decides this is a first launch.
    mGuide.setVisibility(View.GONE);
    mGuide.setAdapter(new GuideAdapter(this));
    mGuide.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // Position 2 is the last of the three guide pages. ViewPager2 reports the leftmost visible
        // page here, so the button shows only once page 2 fills the screen and hides as soon as a
        // swipe back toward page 1 starts.
        if (position == 2) {
          mNow.setVisibility(View.VISIBLE);
        } else {
          mNow.setVisibility(View.GONE);
        }
      }
    });
  }

  @OnClick(R.id.txt_now)
  public void loginNow(View view) {
    // Saved before leaving so the guide is not shown again unless the preference is cleared.
    PreferencesUtil.put(this, "isFirstIn", false);
    IntentUtil.toView(this, LoginActivity.class);
  }

  @Override
  protected void initData() {
    rxPermissions.request(Manifest.permission.INTERNET, Manifest.permission.CALL_PHONE,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        .subscribe(b -> b.booleanValue());
    // If notifications are off, a dialog that back or outside taps cannot dismiss asks whether to
    // open the settings; choosing no just closes it.
    if (!NotifyUtil.isNotifyPermissionOpen(this)) {
      new AlertDialog.Builder(this).setCancelable(false).setMessage("通知权限未打开，是否前去打开？")
          .setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              NotifyUtil.openNotifyPermissionSetting(WelcomeActivity.this);
            }
          }).setNegativeButton("否", null).show();
    }
    // Runs for 3000 ms with 1000 ms ticks that do nothing. It starts without waiting for the
    // permission or notification answers, and is cancelled if the screen closes first.
    mTimer = new CountDownTimer(3000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {

      }

      @Override
      public void onFinish() {
        mHandler.sendEmptyMessage(0x0101);
      }
    }.start();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mTimer.cancel();
  }

  @Override
  protected WelcomePresenter createPresenter() {
    return new WelcomePresenter();
  }

  @Override
  protected int initLayout() {
    return R.layout.activiy_welcome;
  }
}
