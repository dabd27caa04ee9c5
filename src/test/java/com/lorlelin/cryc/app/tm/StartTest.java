package com.lorlelin.cryc.app.tm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.lorlelin.cryc.app.tm.activity.LoginActivity;
import com.lorlelin.cryc.app.tm.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Job 1 and 2, and the app's start: the launcher intent of the manifest opens WelcomeActivity
 * (after LorlelinApplication.onCreate); each screen it shows is printed.
 */
public class StartTest extends AppTest {

    private WelcomeActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println(screen(welcome));
        return welcome;
    }

    @Test
    public void showsGuideOnFirstLaunchThenLogin() {
        WelcomeActivity welcome = launch();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.vp_guide).getVisibility());

        Intent next = nextScreen(welcome);
        assertEquals(null, next);
        ((androidx.viewpager2.widget.ViewPager2) welcome.findViewById(R.id.vp_guide)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        tap(welcome.findViewById(R.id.txt_now));
        next = nextScreen(welcome);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        WelcomeActivity again = launch();
        assertEquals(View.GONE, again.findViewById(R.id.vp_guide).getVisibility());
        next = nextScreen(again);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        System.out.println(screen(Robolectric.buildActivity(LoginActivity.class, next).setup().get()));
    }
}
