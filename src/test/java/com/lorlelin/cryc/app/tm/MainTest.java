/*
 * Exercises the main screen reached after login, and offers helpers that other tests reuse. main()
 * logs in, starts MainActivity and waits until both the StudentFragment content and the "update"
 * dialog exist, so callers always begin from that state. The tests cover the greeting and group
 * list, the push alias reported in the log, tab switching, the update download up to the install
 * intent, My with logout, and custom push messages reaching the app only while the main screen is
 * in the foreground. logged() adds a Logger adapter that collects every message, and tests that
 * use it call Logger.clearLogAdapters afterwards so later tests start without it.
 */
package com.lorlelin.cryc.app.tm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.lorlelin.cryc.app.tm.activity.LoginActivity;
import com.lorlelin.cryc.app.tm.activity.MainActivity;
import com.lorlelin.cryc.app.tm.dialog.UpdateDialog;
import com.lorlelin.cryc.app.tm.fragment.MyFragment;
import com.lorlelin.cryc.app.tm.fragment.StudentFragment;
import com.lorlelin.cryc.app.tm.fragment.WarnFragment;
import com.lorlelin.cryc.app.tm.update.DownloadService;
import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import com.lorlelin.cryc.app.tm.service.HealthService;

/**
 * The main screen after logging in, the update, My and the push message.
 */
public class MainTest extends AppTest {

    /** Logs in as the user, opens the main screen as Login does and waits for the overview. */
    static MainActivity main(String user, String pass) {
        // The login happens before the activity is built, so MainActivity starts with the session
        // stored by login.
        login(user, pass);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // Returns only after the content is a StudentFragment and the update dialog is added. A
        // screen without either keeps waitFor waiting.
        waitFor(() -> content(main) instanceof StudentFragment && update(main) != null);
        return main;
    }

    /**
     * The fragment currently in the content container, or null when none is attached.
     */
    static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frm_fragment);
    }

    static UpdateDialog update(MainActivity main) {
        // The update dialog is found by its fragment tag "update". The result is null when it is
        // not added.
        return (UpdateDialog) main.getSupportFragmentManager().findFragmentByTag("update");
    }

    @Test
    public void mainScreenShowsOverviewSetsAliasAndSwitchesTabs() {
        // The adapter is added before login, so the alias result logged during startup is
        // captured.
        List<String> logged = logged();
        MainActivity main = main("teacher01", "abc123");
        System.out.println(screen(main));
        assertTrue(screen(main).contains("[王老师，您好]"));
        assertTrue(screen(main).contains("[三年级一班] [三年级二班]"));
        // The log line for the alias result must name the same value that JPushInterface reports
        // as the alias.
        assertTrue(logged.contains("gotResult 0===13912340001"));
        assertEquals("13912340001", JPushInterface.getAlias());
        // Removes the collecting adapter, so later tests do not append to this list.
        Logger.clearLogAdapters();
        // The selected tab is disabled, so the starting tab is the student tab.
        assertFalse(main.findViewById(R.id.txt_student).isEnabled());

        // Each tap makes the tapped tab current and disabled, and re-enables the one that was
        // selected before.
        tap(main.findViewById(R.id.txt_warn));
        assertTrue(content(main) instanceof WarnFragment);
        assertFalse(main.findViewById(R.id.txt_warn).isEnabled());
        assertTrue(main.findViewById(R.id.txt_student).isEnabled());

        tap(main.findViewById(R.id.txt_my));
        assertTrue(content(main) instanceof MyFragment);
        assertFalse(main.findViewById(R.id.txt_my).isEnabled());
        assertTrue(main.findViewById(R.id.txt_warn).isEnabled());

        tap(main.findViewById(R.id.txt_student));
        assertTrue(content(main) instanceof StudentFragment);
        assertFalse(main.findViewById(R.id.txt_student).isEnabled());
        assertTrue(main.findViewById(R.id.txt_my).isEnabled());
    }

    @Test
    public void updateDownloadsWithProgressThenInstalls() {
        MainActivity main = main("teacher01", "abc123");
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric binds no service: the manifest must declare it, and the test binds it.
        assertNotNull(app.getPackageManager().resolveService(new Intent(app, DownloadService.class), 0));
        // The binder comes from a created DownloadService, registered for the component the app
        // binds to.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.buildService(DownloadService.class).create().get().onBind(null));
        UpdateDialog dialog = update(main);
        // The progress bar is taken before the tap, so its value after the download can be read
        // from the same view.
        ProgressBar bar = dialog.getDialog().findViewById(R.id.pb_progress);
        assertTrue(dialog.getDialog().isShowing());
        tap(dialog.getDialog().findViewById(R.id.txt_positive));

        // Waits for the install intent that follows a finished download.
        Intent install = waitForInstall(main);
        // A finished download leaves the bar at 100.
        assertEquals(100, bar.getProgress());
        assertFalse(dialog.isAdded());
        // The install intent's data path points to the downloaded file, which must be 65536 bytes
        // long.
        assertEquals(65536, new File(install.getData().getPath()).length());
    }

    /**
     * Consumes started-activity intents until an ACTION_VIEW one appears, so any other intents
     * started before it are dropped. The one-element array lets the lambda hand the intent out.
     */
    static Intent waitForInstall(MainActivity main) {
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        return install[0];
    }

    @Test
    public void myShowsUserAndLogsOut() {
        MainActivity main = main("teacher01", "abc123");
        // Opens the My tab, whose texts and portrait are checked next.
        tap(main.findViewById(R.id.txt_my));
        String my = screen(main);
        System.out.println(my);
        assertTrue(my.contains("[王老师] [班主任]"));
        Drawable portrait = ((ImageView) main.findViewById(R.id.img_gender)).getDrawable();
        // This user's portrait is the woman's. MainRulesTest shows that only gender "0" gives the
        // man's.
        assertEquals(R.drawable.portrait_woman, shadowOf(portrait).getCreatedFromResId());

        tap(main.findViewById(R.id.btn_logout));
        // The next started activity must be Login, with exactly CLEAR_TOP and NEW_TASK and no
        // other flag, and the main screen must be finishing.
        Intent login = nextScreen(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushMessageReachesMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> started = new ArrayList<>();
        // Drains every service started since the application began, so HealthService must already
        // have been started before any login.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(service.getComponent().getClassName());
        }
        assertTrue(started.contains(HealthService.class.getName()));
        List<String> logged = logged();
        login("teacher02", "abc456");
        // Built without an intent, unlike main(). The alias log line is awaited separately because
        // no dialog is waited for.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> logged.contains("gotResult 0===13912340002"));
        assertEquals("13912340002", JPushInterface.getAlias());

        push(app, "SOS 张三", "{\"userId\":5}");
        // The receiver logs the message and its extras in a single message, each followed by a
        // newline.
        assertTrue(logged.contains("receive jpush msgmessage : SOS 张三\nextras : {\"userId\":5}\n"));
        // In the background the message does not reach the main screen.
        main.pause().stop();
        // Sent after the activity is stopped. The log must not contain this message.
        push(app, "下课", "");
        assertFalse(logged.contains("receive jpush msgmessage : 下课\n"));
        Logger.clearLogAdapters();
    }

    /** What the app logs from now on (MessageReceiver reports a push message only there). */
    static List<String> logged() {
        // The adapter accepts every priority and tag, so the returned list grows with each message
        // logged after this call until the adapters are cleared.
        List<String> logged = new ArrayList<>();
        Logger.addLogAdapter(new LogAdapter() {
            public boolean isLoggable(int priority, String tag) {
                return true;
            }

            public void log(int priority, String tag, String message) {
                logged.add(message);
            }
        });
        return logged;
    }

    /** A custom message as the push service delivers it. */
    static void push(Application app, String message, String extras) {
        // The category must be the application id for the app's receiver to match. The message and
        // the extras travel as the push service's extras.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(BuildConfig.APPLICATION_ID)
                .putExtra(JPushInterface.EXTRA_MESSAGE, message).putExtra(JPushInterface.EXTRA_EXTRA, extras));
        // Runs the queued broadcast on the main looper, so the receiver has finished before push
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
