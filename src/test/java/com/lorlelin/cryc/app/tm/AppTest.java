package com.lorlelin.cryc.app.tm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlelin.cryc.app.retrofit2.IdeaApi;
import com.lorlelin.cryc.app.tm.model.LoginModel;
import com.lorlelin.cryc.app.tm.repository.ApiServer;
import com.lorlelin.cryc.app.tm.repository.ApiService;
import com.lorlelin.cryc.app.util.PreferencesUtil;
import com.lorlelin.cryc.app.util.Util;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import haep.stub.HaepServer;

/**
 * Base of the app's tests: runs the app in Robolectric against the HAEP server replacement
 * (stubs/), started afresh on the same port for each test (so that no test sees another's changes)
 * unless -Dhaep.url points at one already running.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static HaepServer server;

    @Before
    public void startServer() throws Exception {
        if (server != null) {
            server.stop();
            server = HaepServer.start(server.server.getAddress().getPort());
        } else if (System.getProperty("haep.url") == null) {
            server = HaepServer.start(0);
            System.setProperty("haep.url", server.baseUrl);
        }
        // ButterKnife's click filter is process-wide; a test may end before it is enabled again.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Logs in through the app's own API and stores the token as LoginPresenter does. */
    protected static void login(String username, String password) {
        String token = ApiServer.getApiService().login(new LoginModel(username, password)).blockingFirst().getToken();
        PreferencesUtil.put(Util.getContext(), "token", token);
        PreferencesUtil.put(Util.getContext(), "username", username);
    }

    /** Steps of a test that may throw. */
    protected interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with the app's own service pointed at a local port where no server listens. */
    protected static void withoutServer(Steps steps) throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        Field service = ApiServer.class.getDeclaredField("sApiService");
        service.setAccessible(true);
        Object server = ApiServer.getApiService();
        service.set(null, IdeaApi.getApiService(ApiService.class, "http://127.0.0.1:" + port + "/haep/app/"));
        try {
            steps.run();
        } finally {
            service.set(null, server);
        }
    }

    /** Live threads made by java.util.concurrent's default factory ("pool-N-thread-M"). */
    protected static long poolThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && t.getName().startsWith("pool-")).count();
    }

    /** Runs the main looper until the condition holds (network answers arrive from io threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Taps a view as a user does (only a shown, enabled one) and lets the main looper run what the tap posted. */
    protected static void tap(View view) {
        shadowOf(view).checkedPerformClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the activity started, past the permission requests that have no component. */
    protected static Intent nextScreen(Activity activity) {
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** The screen's name and the texts of its shown views, as a user reads them. */
    protected static String screen(Activity activity) {
        StringBuilder text = new StringBuilder(activity.getClass().getSimpleName()).append(':');
        texts(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void texts(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
