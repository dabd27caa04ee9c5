package com.lorlelin.cryc.app.tm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.viewpager2.widget.ViewPager2;

import com.lorlelin.cryc.app.tm.activity.LoginActivity;
import com.lorlelin.cryc.app.tm.activity.MainActivity;
import com.lorlelin.cryc.app.tm.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app in its host, as the README says: `mvn -q test -Dtest=AppLauncher`. It opens the
 * manifest's launcher (LorlelinApplication, then WelcomeActivity) and prints each screen it shows;
 * with -Dlogin=user:password it also logs in with that account and prints the main screen.
 */
public class AppLauncher extends AppTest {

    @Test
    public void start() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println(screen(welcome));
        ViewPager2 guide = welcome.findViewById(R.id.vp_guide);
        if (guide.getVisibility() == View.VISIBLE) {
            guide.setCurrentItem(2, false);
            shadowOf(Looper.getMainLooper()).idle();
            tap(welcome.findViewById(R.id.txt_now));
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextScreen(welcome)).setup().get();
        System.out.println(screen(login));
        String account = System.getProperty("login");
        if (TextUtils.isEmpty(account)) {
            return;
        }
        ((EditText) login.findViewById(R.id.edt_username)).setText(account.split(":")[0]);
        ((EditText) login.findViewById(R.id.edt_password)).setText(account.split(":")[1]);
        if (!login.findViewById(R.id.btn_login).isEnabled()) {
            System.out.println(screen(login) + " (登录 is disabled)");
            return;
        }
        tap(login.findViewById(R.id.btn_login));
        waitFor(() -> login.isFinishing() || login.findViewById(R.id.txt_error).getVisibility() == View.VISIBLE);
        if (!login.isFinishing()) {
            System.out.println(screen(login));
            return;
        }
        Activity main = Robolectric.buildActivity(MainActivity.class, nextScreen(login)).setup().get();
        // The overview's list gets its empty view when the figures of the user's groups come.
        waitFor(() -> main.findViewById(R.id.lv_warns) != null
                && ((ListView) main.findViewById(R.id.lv_warns)).getEmptyView() != null);
        System.out.println(screen(main));
    }
}
