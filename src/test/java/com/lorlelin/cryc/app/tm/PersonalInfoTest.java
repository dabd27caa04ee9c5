package com.lorlelin.cryc.app.tm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.lorlelin.cryc.app.tm.activity.GroupInfoActivity;
import com.lorlelin.cryc.app.tm.activity.PersonalInfoActivity;
import com.lorlelin.cryc.app.tm.activity.WarnInfoActivity;
import com.lorlelin.cryc.app.tm.entity.PersonalInfoEntity;
import com.lorlelin.cryc.app.tm.entity.UserInfoEntity;
import com.lorlelin.cryc.app.tm.repository.ApiServer;
import com.lorlelin.cryc.app.tm.util.DateUtil;
import com.lorlelin.cryc.app.tm.util.WindowUtil;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Group info's member tap opens Personal info, as a user runs it against the server. */
public class PersonalInfoTest extends AppTest {

    private static final long HOUR = 3600000L;

    /** Group info as StudentFragment's "more" opens it, then a tap on the member with this name. */
    private ActivityController<PersonalInfoActivity> open(String name) {
        login("teacher01", "abc123");
        Bundle b = new Bundle();
        b.putString("selectTaskId", "-1");
        b.putParcelableArrayList("groups", new ArrayList<UserInfoEntity.MonitorTaskEntity>(
                ApiServer.getApiService().getUserInfo().blockingFirst().getGroup()));
        GroupInfoActivity group = Robolectric.buildActivity(GroupInfoActivity.class, new Intent().putExtras(b)).setup().get();
        GridView grid = group.findViewById(R.id.gl_group);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (((TextView) item.findViewById(R.id.item_name)).getText().toString().equals(name)) {
                tap(item.findViewById(R.id.lnl_zone));
            }
        }
        Intent next = nextScreen(group);
        assertEquals(PersonalInfoActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<PersonalInfoActivity> controller = Robolectric.buildActivity(PersonalInfoActivity.class, next).setup();
        waitFor(() -> screen(controller.get()).contains(name));
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static String at(long time) {
        return new SimpleDateFormat("yyyy年MM月dd日 HH时", Locale.getDefault()).format(new Date(time));
    }

    /** The 24 h chart's x labels when it was loaded at this time: HH:mm of quarter hours 0, 19, 38, 57, 76 and 95 from 24 h before. */
    private static List<String> quarterHours(long loaded) {
        List<String> times = new ArrayList<>();
        for (int i : new int[] {0, 19, 38, 57, 76, 95}) {
            times.add(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(loaded - 24 * HOUR + i * 15 * 60000L)));
        }
        return times;
    }

    /** A finger's tap at this share of the view's width, through the screen as a user's. */
    private static void touch(View view, float share) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            ((Activity) view.getContext()).dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + share * view.getWidth(), at[1] + view.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int entries(PersonalInfoActivity info) {
        LineChart chart = info.findViewById(R.id.lc_tmp);
        return chart.getData().getDataSetByIndex(0).getEntryCount();
    }

    /** Opens the start or end picker, taps its day column's upper half (a day back) or lower half (a day on), confirms. */
    private static void pick(PersonalInfoActivity info, int field, int days) {
        tap(info.findViewById(field));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View day = ((ViewGroup) ((ViewGroup) dialog.findViewById(R.id.frm_picker)).getChildAt(0)).getChildAt(2);
        assertTrue(day.isShown());
        for (int i = 0; i < Math.abs(days); i++) {
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                day.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, day.getWidth() / 2f, day.getHeight() * (days < 0 ? 0.25f : 0.75f), 0));
            }
        }
        tap(dialog.findViewById(R.id.txt_picker_confirm));
    }

    @Test
    @Config(qualifiers = "h1000dp")  // a phone tall enough that the slid-up panel shows the chart
    public void showsPersonChartTrackAndCalls() throws Exception {
        long opened = System.currentTimeMillis();
        ActivityController<PersonalInfoActivity> controller = open("李小红");
        PersonalInfoActivity info = controller.get();
        String shown = screen(info);
        assertTrue(shown, shown.contains("[李小红] [2021030102] [三年级一班] [39.916337°N, 116.401419°E] [36.8℃]"));
        assertTrue(shown, shown.contains("[SOS] [0] [体温报警] [0] [预警] [1]"));
        assertEquals(R.drawable.gender_girl, shadowOf(((ImageView) info.findViewById(R.id.img_portrait)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, info.findViewById(R.id.ib_sos).getVisibility());
        ImageButton warn = info.findViewById(R.id.ib_warn);
        assertEquals(R.drawable.ps_to_pre, icon(warn));

        // 24 h chart, then 7 days, under the 37.3 line; 6 x labels: the times of quarter hours 0, 19, .. 76 and 95
        LineChart chart = info.findViewById(R.id.lc_tmp);
        assertEquals(96, entries(info));
        assertTrue(chart.getXLabels().toString(), chart.getXLabels().equals(quarterHours(opened)) || chart.getXLabels().equals(quarterHours(System.currentTimeMillis())));
        tap(info.findViewById(R.id.txt_week));
        waitFor(() -> entries(info) == 96 * 7);
        assertTrue(info.findViewById(R.id.txt_day).isEnabled());
        LimitLine limit = chart.getAxisLeft().getLimitLines().get(0);
        assertEquals(1, chart.getAxisLeft().getLimitLines().size());
        assertTrue(limit.isEnabled() && limit.getLimit() == 37.3f);
        tap(info.findViewById(R.id.txt_day));
        assertEquals(96, entries(info));

        // GPS track of the last 5 h, then of the range picked: the end picker opens at 7 d - 1 h back, the start one 1 h before the end
        AMap map = ((MapView) info.findViewById(R.id.mv_map)).getMap();
        long end = DateUtil.getPickerEnd();
        int fiveHours = ApiServer.getApiService().getPersonGps("102", end - 5 * HOUR, end).blockingFirst().size();
        assertEquals(1, map.getPolylines().size());
        assertEquals(fiveHours, map.getPolylines().get(0).getPoints().size());
        pick(info, R.id.txt_end, 6);
        assertEquals(info.getString(R.string.picker_hs), ((TextView) info.findViewById(R.id.txt_start)).getText().toString());
        assertEquals(fiveHours, map.getPolylines().get(0).getPoints().size());
        pick(info, R.id.txt_start, -1);
        int picked = ApiServer.getApiService().getPersonGps("102", end - 48 * HOUR, end - 23 * HOUR).blockingFirst().size();
        waitFor(() -> map.getPolylines().get(0).getPoints().size() == picked);
        assertEquals(1, map.getMapScreenMarkers().size());
        assertEquals(map.getPolylines().get(0).getPoints().get(picked - 1), map.getMapScreenMarkers().get(0).getPosition());
        assertEquals(at(end - 48 * HOUR) + at(end - 23 * HOUR), ((TextView) info.findViewById(R.id.txt_start)).getText().toString()
                + ((TextView) info.findViewById(R.id.txt_end)).getText());
        // a range of more than 19 points is drawn as its corrected track, which the next such range replaces
        pick(info, R.id.txt_end, 2);
        int twoDays = ApiServer.getApiService().getPersonGps("102", end - 48 * HOUR, end).blockingFirst().size();
        waitFor(() -> map.getPolylines().size() == 2 && map.getPolylines().get(1).getPoints().size() == twoDays);
        pick(info, R.id.txt_start, -1);
        int oneDay = ApiServer.getApiService().getPersonGps("102", end - 25 * HOUR, end).blockingFirst().size();
        waitFor(() -> map.getPolylines().size() == 2 && map.getPolylines().get(1).getPoints().size() == oneDay);

        // sliding panel
        View panel = info.findViewById(R.id.sv_info);
        tap(info.findViewById(R.id.img_slide));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(WindowUtil.getWindowHeight(info.getWindowManager()) - WindowUtil.dp2Px(info, 200), panel.getLayoutParams().height);
        // a tap on the chart's highest reading (37.1, under the line) shows it in the marker
        ILineDataSet readings = chart.getData().getDataSetByIndex(0);
        int top = 0;
        for (int i = 0; i < 96; i++) {
            top = readings.getEntryForIndex(i).getY() > readings.getEntryForIndex(top).getY() ? i : top;
        }
        touch(chart, (top + 0.2f) / 96);
        TextView marker = chart.getMarker().findViewById(R.id.txt_marker);
        assertEquals("37.1℃", marker.getText().toString());
        assertEquals(info.getResources().getColor(R.color.tmp_n), marker.getCurrentTextColor());
        tap(info.findViewById(R.id.img_slide));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(info.findViewById(R.id.lnl_visible).getMeasuredHeight() + WindowUtil.dp2Px(info, 24), panel.getLayoutParams().height);

        // call: the permission is asked, and once Android grants it the number is called
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = dialer.activityInfo.name = "dialer";
        shadowOf(info.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CALL, Uri.parse("tel:13800001002")), dialer);
        tap(info.findViewById(R.id.img_phone));
        ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        info.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800001002", call.getDataString());

        // the warning button opens the pre-warning
        tap(warn);
        Intent next = nextScreen(info);
        assertEquals(WarnInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("预警", next.getStringExtra("warnTabType"));
        assertEquals(ApiServer.getApiService().getWarn("1").blockingFirst().get(0).getCollectId() + "", next.getStringExtra("collectId"));

        // back from Warning info reloads the person
        tap(info.findViewById(R.id.txt_week));
        controller.pause().stop().restart().start().resume();
        waitFor(() -> map.getPolylines().get(0).getPoints().size() == fiveHours && entries(info) == 96);
        assertTrue(info.findViewById(R.id.txt_week).isEnabled());
        tap(info.findViewById(R.id.img_back));
        assertTrue(info.isFinishing());
    }

    private static int icon(View button) {
        return shadowOf(((ImageButton) button).getDrawable()).getCreatedFromResId();
    }

    /** Shows a person as the server would send it, with these warning records, number and critical value. */
    private static void show(PersonalInfoActivity info, String collect, String mobile, float critical) {
        info.displayViewData(new Gson().fromJson("{\"userId\":102,\"userName\":\"李小红\",\"btutcTime\":\"2021-03-05 08:09:10\",\"mobile\":\"" + mobile
                + "\",\"temperatureThreshold\":" + critical + ",\"temperatureCollect\":[],\"gpsCollect\":[],\"userCollect\":{"
                + collect + "}}", PersonalInfoEntity.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The warning-info screen that a tap on this button opens: "type collectId alarmId", or null for none. */
    private static String opens(PersonalInfoActivity info, View button) {
        tap(button);
        Intent next = nextScreen(info);
        return next == null ? null : next.getStringExtra("warnTabType") + " " + next.getStringExtra("collectId") + " " + next.getStringExtra("alarmId");
    }

    @Test
    public void closingEndsTheChartThreadsAndDropsLateAnswers() {
        long before = poolThreads();
        ActivityController<PersonalInfoActivity> controller = open("李小红");
        waitFor(() -> poolThreads() > before);
        controller.pause().stop().destroy();
        waitFor(() -> poolThreads() <= before);

        // closed at once, with the week chart's own request still out: no answer reaches the closed screen,
        // so Rx hands on no error (on a phone, the app would die of it)
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            controller = Robolectric.buildActivity(PersonalInfoActivity.class, new Intent().putExtra("userId", "102")).setup();
            controller.get().findViewById(R.id.txt_week).performClick();
            controller.pause().stop().destroy();
            long until = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > until);
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals("[]", errors.toString());
    }

    @Test
    public void buttonsNumberAndCriticalLineFollowEachLoad() {
        // an open SOS (张小明): its button opens it, the warning button hides
        PersonalInfoActivity info = open("张小明").get();
        View sos = info.findViewById(R.id.ib_sos), warn = info.findViewById(R.id.ib_warn), phone = info.findViewById(R.id.img_phone);
        assertEquals(View.VISIBLE, sos.getVisibility());
        assertEquals(R.drawable.ps_to_sos, icon(sos));
        assertEquals(View.GONE, warn.getVisibility());
        assertEquals("SOS报警 101003 6", opens(info, sos));

        // reloaded with what no person has: an alarm and a pre-warning, a wrong number, a critical value above 37.3;
        // the warning button shows again and opens the pre-warning, the number can't be called, the 37.5 line replaces 37.3
        show(info, "\"alarmCollectId\":102003,\"warningCollectId\":102002", "1380000100", 37.5f);
        assertEquals(View.GONE, sos.getVisibility());
        assertEquals(View.VISIBLE, warn.getVisibility());
        assertEquals(R.drawable.ps_to_pre, icon(warn));
        assertEquals("预警 102002 null", opens(info, warn));
        assertFalse(phone.isEnabled());
        List<LimitLine> limits = ((LineChart) info.findViewById(R.id.lc_tmp)).getAxisLeft().getLimitLines();
        assertFalse(limits.get(0).isEnabled());
        for (LimitLine line : limits.subList(1, limits.size())) {
            assertTrue(line.isEnabled());
            assertEquals("37.5℃", line.getLabel());
        }

        // a temperature alarm alone (王小刚) opens as such; nothing open (刘小芳): the normal button, which opens nothing
        info = open("王小刚").get();
        assertEquals(R.drawable.ps_to_warn, icon(info.findViewById(R.id.ib_warn)));
        assertEquals("体温报警 103004 null", opens(info, info.findViewById(R.id.ib_warn)));
        info = open("刘小芳").get();
        assertEquals(View.GONE, info.findViewById(R.id.ib_sos).getVisibility());
        assertEquals(R.drawable.ps_to_normal, icon(info.findViewById(R.id.ib_warn)));
        assertEquals(null, opens(info, info.findViewById(R.id.ib_warn)));
    }
}
