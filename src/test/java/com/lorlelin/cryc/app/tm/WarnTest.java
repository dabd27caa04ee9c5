/*
 * Robolectric tests of MainActivity's warnings lists and of WarnInfoActivity, which opens from a
 * tapped row, checked against the lists and details the server answers with. openWarnings logs in
 * and opens the warnings tab. show taps a tab or type and waits until the list gets a new adapter.
 * rows flattens the headline and the visible cells of each row into one string, and norm makes
 * that string independent of the clock. Both tests use these helpers in that order, and the second
 * one expects a change made on one screen, an SOS marked read, to appear in lists fetched later in
 * the same test.
 */
package com.lorlelin.cryc.app.tm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.maps.MapView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.lorlelin.cryc.app.tm.activity.MainActivity;
import com.lorlelin.cryc.app.tm.activity.WarnInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

/** The warnings lists and a warning's info, from the bottom bar of MainActivity. */
@Config(qualifiers = "h1000dp")
public class WarnTest extends AppTest {

    /** Logs in, opens MainActivity and taps the warnings tab of its bottom bar. */
    static MainActivity openWarnings(String user, String password) {
        // login runs before MainActivity is built, and the wait for the fragment frame to get a
        // child keeps the tab tap from coming before the first fragment is in place.
        login(user, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup frame = main.findViewById(R.id.frm_fragment);
        waitFor(() -> frame.getChildCount() > 0);
        tap(main.findViewById(R.id.txt_warn));
        ListView list = main.findViewById(R.id.lv_warns);
        // A non-null adapter is taken as the sign that the first warnings list has been shown.
        waitFor(() -> list.getAdapter() != null);
        return main;
    }

    /** Taps a tab or type and waits for the list that the server sends. */
    static void show(Activity main, int id) {
        ListView list = main.findViewById(R.id.lv_warns);
        // The current adapter is kept so that the wait ends only when a different adapter object
        // is set; if the screen put new data into the same adapter, this wait would never end.
        Object old = list.getAdapter();
        tap(main.findViewById(id));
        waitFor(() -> list.getAdapter() != old);
    }

    /** Pulls the list down as a finger does. */
    static void pull(Activity main) throws Exception {
        SwipeRefreshLayout refresh = main.findViewById(R.id.srl_refresh);
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 10 ms apart drag the finger from y=10 down to y=510, 500 px in all, and
            // the assert below checks that this distance started a refresh.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 50, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 510, 0));
        assertTrue(refresh.isRefreshing());
        // Robolectric never ends the spinner's view animation, whose end calls the listener
        // (robolectric/robolectric#5375): end it as the next frame would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        listener.setAccessible(true);
        ((Animation.AnimationListener) listener.get(refresh)).onAnimationEnd(null);
    }

    /** The headline (its red part in brackets) and the list's rows (header first) as shown, times as their patterns. */
    static String rows(Activity main) {
        Spanned headline = (Spanned) ((TextView) main.findViewById(R.id.txt_num)).getText();
        ForegroundColorSpan[] red = headline.getSpans(0, headline.length(), ForegroundColorSpan.class);
        // The headline must carry exactly one coloured span, and it must be this red.
        assertEquals(1, red.length);
        assertEquals(0xFFF23A3A, red[0].getForegroundColor());
        // The closing bracket is inserted first so the span start stays valid: with red over "1"
        // at 0..1, "1条体温预警" becomes "1]条体温预警" and then "[1]条体温预警".
        StringBuilder text = new StringBuilder(headline).insert(headline.getSpanEnd(red[0]), ']').insert(headline.getSpanStart(red[0]), '[');
        ListView list = main.findViewById(R.id.lv_warns);
        // getChildCount counts only the rows the ListView has laid out, so the tall h1000dp screen
        // set on the class keeps every row of these short lists on screen; child 0 is the header
        // row.
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            text.append(" |");
            for (int c = 0; c < row.getChildCount(); c++) {
                // Cells that are GONE or INVISIBLE are left out, so a column the current tab hides
                // adds nothing; every visible cell must be a TextView or the cast throws.
                if (row.getChildAt(c).getVisibility() == View.VISIBLE) {
                    text.append(' ').append(((TextView) row.getChildAt(c)).getText());
                }
            }
        }
        return norm(text.toString());
    }

    @Test
    public void listsWarningsByTabAndTypeAndOpensOne() throws Exception {
        MainActivity main = openWarnings("teacher01", "abc123");
        // The tab shown first lists current temperature warnings; the count in brackets is the red
        // part of the headline.
        assertEquals("[1]条体温预警 | 姓名 所属组 体温 预警时间 | 李小红 三年级一班 37.1℃ …前", rows(main));

        show(main, R.id.txt_new);
        assertEquals("24小时内新增[1]条体温告警 | 姓名 所属组 体温 报警时间 | 王小刚 三年级一班 37.9℃ …前", rows(main));
        show(main, R.id.txt_last);
        assertEquals("[2]条持续体温告警 | 姓名 所属组 状态 持续时间 | 王小刚 三年级一班 监测中 1天 | 陈小军 三年级二班 离线 1天", rows(main));

        show(main, R.id.txt_history);
        // In history mode the persistent-alarm tab is hidden, and the next asserts check that the
        // new-alarm tab is relabelled.
        assertEquals(View.GONE, main.findViewById(R.id.txt_last).getVisibility());
        assertEquals("[1]条历史体温预警 | 姓名 所属组 体温 预警时间 | 李小红 三年级一班 37.2℃ MM月dd日 HH:mm", rows(main));
        show(main, R.id.txt_new);
        assertEquals("体温报警", ((TextView) main.findViewById(R.id.txt_new)).getText().toString());
        assertEquals("[1]条历史体温告警 | 姓名 所属组 体温 报警时间 | 王小刚 三年级一班 38.1℃ MM月dd日 HH:mm", rows(main));

        show(main, R.id.txt_sos);
        assertEquals("[2]条历史SOS告警 | 姓名 所属组 报警时间 查看人 | 刘小芳 三年级二班 MM月dd日 HH:mm 王老师 "
                + "| 陈小军 三年级二班 MM月dd日 HH:mm 王老师", rows(main));
        ListView list = main.findViewById(R.id.lv_warns);
        // Position 1 is the first data row, because child 0 is the header; the extras below come
        // from the second SOS in the history list.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent info = nextScreen(main);
        assertEquals(WarnInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("SOS报警", info.getStringExtra("warnTabType"));
        assertEquals("106006", info.getStringExtra("collectId"));
        assertEquals("7", info.getStringExtra("alarmId"));
        assertEquals("已读", info.getStringExtra("sosReadState"));
        assertEquals("王老师", info.getStringExtra("sosHandler"));
        // The read time is compared as a pattern because it follows the clock.
        assertEquals("yyyy年MM月dd日 HH:mm", norm(info.getStringExtra("sosReadTime")));
    }

    @Test
    public void showsAnSosAndMarksItRead() {
        MainActivity main = openWarnings("teacher01", "abc123");
        show(main, R.id.txt_sos);
        // The current SOS list starts with one unread alarm.
        assertEquals("[1]条SOS告警 | 姓名 所属组 报警时间 | 张小明 三年级一班 …前", rows(main));
        ListView list = main.findViewById(R.id.lv_warns);
        list.performItemClick(list.getChildAt(1), 1, 1);
        // WarnInfoActivity is built from the intent MainActivity started, then waits for its name
        // field to fill once its details load.
        WarnInfoActivity info = Robolectric.buildActivity(WarnInfoActivity.class, nextScreen(main)).setup().get();
        TextView name = info.findViewById(R.id.txt_name);
        waitFor(() -> name.length() > 0);
        assertEquals("WarnInfoActivity: [返回] [报警详情] [张小明] [在线] [2021030101] [三年级一班] "
                + "[39.912558°N, 116.396181°E] [报警类型] [SOS报警] [36.6℃] [采集时间] [yyyy年MM月dd日 HH:mm] "
                + "[报警时间] [MM月dd日 HH:mm] [处理状态] [未读] [查看人：] [--] [查看时间：] [--]", norm(screen(info)));
        ImageView portrait = info.findViewById(R.id.img_portrait);
        assertEquals(R.drawable.gender_boy, shadowOf(portrait.getDrawable()).getCreatedFromResId());
        MapView map = info.findViewById(R.id.mv_map);
        // The marker sits at the alarm's latitude as shown on screen, 39.912558°N.
        assertEquals(39.912558, map.getMap().getMapScreenMarkers().get(0).getPosition().latitude, 1e-6);
        LineChart chart = info.findViewById(R.id.lc_tmp);
        assertEquals(37.3f, chart.getAxisLeft().getLimitLines().get(0).getLimit(), 1e-6);
        ILineDataSet readings = chart.getData().getDataSetByIndex(0);
        // The chart holds 24 readings, and the last one equals the 36.6℃ shown in the details.
        assertEquals(24, readings.getEntryCount());
        assertEquals(36.6f, readings.getEntryForIndex(23).getY(), 1e-6);

        tap(info.findViewById(R.id.txt_read));
        DialogFragment ask = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("read");
        assertEquals("确认已查看张小明的SOS报警？", ((TextView) ask.getDialog().findViewById(R.id.txt_check)).getText().toString());
        tap(ask.getDialog().findViewById(R.id.txt_positive));
        // The success dialog appears after the screen has switched to read, with the viewer and
        // read time filled in; the test then waits for the dialog to go away before continuing.
        waitFor(() -> info.getSupportFragmentManager().findFragmentByTag("readSuccess") != null);
        assertTrue(norm(screen(info)).endsWith("[处理状态] [已读] [查看人：] [王老师] [查看时间：] [yyyy年MM月dd日 HH:mm]"));
        waitFor(() -> info.getSupportFragmentManager().findFragmentByTag("readSuccess") == null);

        ResolveInfo dialer = new ResolveInfo();  // the phone's dialer
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = dialer.activityInfo.name = "dialer";
        // A dialer is registered for this exact tel: call intent so the package manager can
        // resolve it.
        shadowOf(info.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CALL, Uri.parse("tel:13800001001")), dialer);
        tap(info.findViewById(R.id.img_phone));  // asks for the permission; Android grants it
        ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric does not answer permission requests by itself, so the permission is granted
        // first and the result is passed to the activity by hand.
        info.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800001001", call.getDataString());
        tap(info.findViewById(R.id.img_back));
        assertTrue(info.isFinishing());

        // Going to history first means the following SOS tap loads a new list, because show waits
        // for the adapter to change; history now holds the SOS that was read, with 王老师 as viewer.
        show(main, R.id.txt_history);
        show(main, R.id.txt_sos);
        assertTrue(rows(main).contains("| 张小明 三年级一班 MM月dd日 HH:mm 王老师"));
        show(main, R.id.txt_current);
        show(main, R.id.txt_sos);
        // Splitting on " |" keeps only the headline, and the read SOS has left the current list.
        assertEquals("[0]条SOS告警", rows(main).split(" \\|")[0]);
    }

    /** Relative times, dates and date-times as their patterns: the data's times follow the clock. */
    static String norm(String text) {
        // The full date-time pattern is replaced before the month-day one; otherwise a yyyy年
        // date-time would have its month-day tail replaced first and keep its four digits and 年 in
        // front. Relative times such as 25分钟前 all become …前.
        return text.replaceAll("\\d+(分钟|小时)前", "…前")
                .replaceAll("\\d{4}年\\d{2}月\\d{2}日 \\d{2}:\\d{2}", "yyyy年MM月dd日 HH:mm")
                .replaceAll("\\d{2}月\\d{2}日 \\d{2}:\\d{2}", "MM月dd日 HH:mm");
    }
}
