/*
 * Drives the app's start through Robolectric. Creating the application starts HealthService, and
 * the welcome screen asks for phone and location permissions. When notifications are off, the
 * welcome screen offers the notification settings, and its guide pager appears only after a delay.
 * On a first launch the guide has three pages, and txt_now shows only on the last one. Tapping
 * txt_now stores isFirstIn as false and opens LoginActivity, so a second launch skips the guide
 * and goes straight to login.
 */
package com.lorlelin.cryc.app.tm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.lorlelin.cryc.app.tm.activity.LoginActivity;
import com.lorlelin.cryc.app.tm.activity.WelcomeActivity;
import com.lorlelin.cryc.app.util.PreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;

import com.lorlelin.cryc.app.tm.service.HealthService;

/**
 * The app's start and its welcome screens: the launcher intent of the manifest opens WelcomeActivity
 * (after LorlelinApplication.onCreate); each screen it shows is printed.
 */
public class StartTest extends AppTest {

    private WelcomeActivity start() {
        // Uses the intent the package manager resolves for this app id, so the activity gets what
        // a launcher tap would send.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        return Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
    }

    private WelcomeActivity launch() {
        WelcomeActivity welcome = start();
        // Three seconds of main-looper time let the welcome screen's delayed steps run before the
        // screen is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println(screen(welcome));
        return welcome;
    }

    @Test
    public void startsUpAsksPermissionsAndOffersNotificationSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // The service start is recorded when the application is created, before any activity
        // exists.
        assertEquals(HealthService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Notifications are turned off before the start so the welcome screen raises its dialog.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        WelcomeActivity welcome = start();
        assertTrue(Arrays.asList(shadowOf(welcome).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("通知权限未打开，是否前去打开？", shadowOf(dialog).getMessage().toString());
        // The positive button opens this app's notification settings, with the package passed as
        // the extra.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent settings = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(BuildConfig.APPLICATION_ID, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // The guide stays hidden until the looper has advanced three seconds.
        assertEquals(View.GONE, welcome.findViewById(R.id.vp_guide).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.vp_guide).getVisibility());
    }

    @Test
    public void showsGuideOnFirstLaunchThenLogin() {
        WelcomeActivity welcome = launch();
        // Without the disabled-notification setup, no alert dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.vp_guide).getVisibility());

        Intent next = nextScreen(welcome);
        // The guide waits for the user, so no next screen has started yet.
        assertEquals(null, next);
        ViewPager2 guide = welcome.findViewById(R.id.vp_guide);
        assertEquals(3, guide.getAdapter().getItemCount());
        // txt_now stays hidden on pages 0 and 1. Each page change goes without smooth scrolling
        // and is followed by an idle, so the page callbacks run before the check.
        for (int page = 1; page <= 2; page++) {
            assertEquals(View.GONE, welcome.findViewById(R.id.txt_now).getVisibility());
            guide.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.txt_now).getVisibility());
        tap(welcome.findViewById(R.id.txt_now));
        // The default of true means a missing value reads as a first launch.
        assertFalse((boolean) PreferencesUtil.get(welcome, "isFirstIn", true));
        next = nextScreen(welcome);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // The second launch in the same test reads the stored flag and skips straight to login.
        WelcomeActivity again = launch();
        assertEquals(View.GONE, again.findViewById(R.id.vp_guide).getVisibility());
        next = nextScreen(again);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Prints the login screen that the intent opens.
        System.out.println(screen(Robolectric.buildActivity(LoginActivity.class, next).setup().get()));
    }
}
