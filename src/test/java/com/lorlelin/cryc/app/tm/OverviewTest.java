/*
 * Drives the overview inside MainActivity and the Group info screen as a user would, against the
 * test server's data. overview() logs in and waits until the warning list has its empty view,
 * which is set when the figures arrive. The tests then read the cards, the map markers and the
 * alarm list, tap group tabs and "more", and open GroupInfoActivity from the intent that
 * MainActivity started. assertMarkers ties the marker count to the card figures and the camera to
 * the markers' centre. pull() imitates a swipe-to-refresh gesture, and the tests check each member
 * card's texts, colours and backgrounds and the empty and network-error views.
 */
package com.lorlelin.cryc.app.tm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.lorlelin.cryc.app.tm.activity.GroupInfoActivity;
import com.lorlelin.cryc.app.tm.activity.MainActivity;
import com.lorlelin.cryc.app.tm.activity.PersonalInfoActivity;
import com.lorlelin.cryc.app.tm.custom.CenterScrollView;
import com.lorlelin.cryc.app.tm.repository.ApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** The overview (StudentFragment in MainActivity) and Group info (GroupInfoActivity), run as a user runs them. */
public class OverviewTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Throws NumberFormatException when the view does not show a plain integer.
     */
    private static int num(Activity a, int id) {
        return Integer.parseInt(text(a, id));
    }

    private static ActivityController<MainActivity> overview(String user, String password) {
        login(user, password);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The cards show 0 until the figures come; the list gets its empty view with them.
        waitFor(() -> main.get().findViewById(R.id.lv_warns) != null
                && ((ListView) main.get().findViewById(R.id.lv_warns)).getEmptyView() != null);
        return main;
    }

    /** One marker per SOS, temperature alarm and pre-warning on the cards; the camera on their centre. */
    private static List<Marker> assertMarkers(MainActivity main) {
        AMap map = ((MapView) main.findViewById(R.id.mv_map)).getMap();
        List<Marker> markers = map.getMapScreenMarkers();
        // The marker count must equal the sum of the pre-warning, new-alarm and SOS figures, so a
        // card that disagrees with the map fails here.
        assertEquals(num(main, R.id.txt_pre) + num(main, R.id.txt_new) + num(main, R.id.txt_sos), markers.size());
        // The points lie within a few kilometres, where the mean of the degrees is their centre.
        double lat = 0, lng = 0;
        for (Marker m : markers) {
            // Each coordinate is divided by the count as it is added. With no markers the loop
            // does not run, and the camera must then sit at 0,0.
            lat += m.getPosition().latitude / markers.size();
            lng += m.getPosition().longitude / markers.size();
        }
        // The camera target must match that mean to within 1e-6 degrees.
        assertEquals(lat, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(lng, map.getCameraPosition().target.longitude, 1e-6);
        return markers;
    }

    /** The temperature alarm list's names, below its header. */
    private static String alarmList(MainActivity main) {
        ListView list = main.findViewById(R.id.lv_warns);
        StringBuilder names = new StringBuilder();
        // The adapter's positions include the header rows, so counting starts after them and only
        // WarnBean rows are read.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            names.append(((com.lorlelin.cryc.app.tm.entity.WarnBean) list.getAdapter().getItem(i)).getUserName()).append(' ');
        }
        return names.toString().trim();
    }

    private static GroupInfoActivity groupInfo(MainActivity main) {
        tap(main.findViewById(R.id.txt_more));
        // The screen is built from the intent MainActivity started, so it receives the same
        // extras. It is ready once the grid has an adapter.
        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class, nextScreen(main)).setup().get();
        GridView grid = info.findViewById(R.id.gl_group);
        waitFor(() -> grid.getAdapter() != null);
        return info;
    }

    @Test
    public void overviewShowsFiguresOfAllOrOneGroupAndOpensGroupInfo() {
        ActivityController<MainActivity> controller = overview("teacher01", "abc123");
        MainActivity main = controller.get();
        System.out.println(screen(main));
        assertEquals("王老师，您好", text(main, R.id.txt_name));
        // The date line must begin with today's date in the app's format.
        assertTrue(text(main, R.id.txt_date).startsWith(new SimpleDateFormat("yyyy年MM月dd日").format(new Date())));
        // The figures in order: pre-warning, new alarm, last, spy, online, offline.
        assertEquals("1 2 2 6 5 1", text(main, R.id.txt_pre) + " " + text(main, R.id.txt_new) + " " + text(main, R.id.txt_last)
                + " " + text(main, R.id.txt_spy) + " " + text(main, R.id.txt_online) + " " + text(main, R.id.txt_offline));
        assertMarkers(main);
        assertEquals("王小刚 陈小军", alarmList(main));
        assertEquals(1, ((ListView) main.findViewById(R.id.lv_warns)).getHeaderViewsCount());
        // With alarms in the list, the empty view stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.inc_empty).getVisibility());

        // The second group's tab: its figures only; "all" becomes tappable.
        CenterScrollView tabs = main.findViewById(R.id.gtv_group);
        assertEquals("三年级一班", ((TextView) tabs.getLinear().getChildAt(0)).getText().toString());
        // The "all" button is disabled while all groups are shown.
        assertFalse(main.findViewById(R.id.txt_group).isEnabled());
        tap(tabs.getLinear().getChildAt(1));
        // The spy figure changing to 2 shows that the second group's figures have arrived.
        waitFor(() -> text(main, R.id.txt_spy).equals("2"));
        assertEquals("0 1 0", text(main, R.id.txt_pre) + " " + text(main, R.id.txt_new) + " " + text(main, R.id.txt_sos));
        // That group has a single marker, at this latitude.
        assertEquals(39.916822, assertMarkers(main).get(0).getPosition().latitude, 1e-9);
        assertEquals("陈小军", alarmList(main));
        // The selected tab is disabled, like the "all" button before it.
        assertFalse(tabs.getLinear().getChildAt(1).isEnabled());

        tap(main.findViewById(R.id.txt_group));
        waitFor(() -> text(main, R.id.txt_spy).equals("6"));
        assertMarkers(main);
        assertEquals("王小刚 陈小军", alarmList(main));

        // "more" hands the selected tab to Group info; back on the overview it shows all groups again.
        tap(tabs.getLinear().getChildAt(0));
        // A figure of 4 marks the first group's data.
        waitFor(() -> text(main, R.id.txt_spy).equals("4"));
        tap(main.findViewById(R.id.txt_more));
        Intent more = nextScreen(main);
        assertEquals(GroupInfoActivity.class.getName(), more.getComponent().getClassName());
        // The first tab is passed as selectTaskId "0", together with both groups.
        assertEquals("0", more.getStringExtra("selectTaskId"));
        assertEquals(2, more.getParcelableArrayListExtra("groups").size());
        controller.pause().stop().restart().start().resume();
        // The figures return to 6 after the stop and restart, so all groups are asked for again.
        waitFor(() -> text(main, R.id.txt_spy).equals("6"));
        assertMarkers(main);
    }

    @Test
    public void groupInfoShowsMembersOfTheSelectedTabOrAllAndOpensPersonalInfo() throws Exception {
        MainActivity main = overview("teacher01", "abc123").get();
        // Selecting the second tab first lets the test check that Group info opens on that same
        // tab.
        tap(((CenterScrollView) main.findViewById(R.id.gtv_group)).getLinear().getChildAt(1));
        waitFor(() -> text(main, R.id.txt_spy).equals("2"));
        GroupInfoActivity info = groupInfo(main);
        System.out.println(screen(info));
        GridView grid = info.findViewById(R.id.gl_group);
        CenterScrollView tabs = info.findViewById(R.id.hsv_group);
        // In Group info the tab handed over is the selected one and is disabled, while "all" is
        // enabled.
        assertFalse(tabs.getLinear().getChildAt(1).isEnabled());
        assertTrue(info.findViewById(R.id.txt_group).isEnabled());
        // 陈小军: alarm, offline (grey card); 刘小芳: normal (blue card).
        assertMember(grid.getChildAt(0), "陈小军 37.4℃ 报警", R.color.le, R.drawable.wtc_o_grey);
        assertMember(grid.getChildAt(1), "刘小芳 36.6℃ 正常", R.color.cb, R.drawable.wtc_o_blue);

        tap(info.findViewById(R.id.txt_group));
        waitFor(() -> grid.getAdapter().getCount() == 6);
        // Idles the main looper so the grid's child views are bound to the six members before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.getLinear().getChildAt(1).isEnabled());
        assertMember(grid.getChildAt(1), "李小红 36.8℃ 预警", R.color.iw_pre, R.drawable.wtc_o_yellow);
        assertMember(grid.getChildAt(2), "王小刚 37.5℃ 报警", R.color.le, R.drawable.wtc_o_red);
        // A member without data has an empty temperature, which leaves two spaces in the joined
        // text. The name is grey and the card blue.
        assertMember(grid.getChildAt(3), "赵小丽  无数据", R.color.std_grey, R.drawable.wtc_o_blue);
        tap(grid.getChildAt(3).findViewById(R.id.lnl_zone));
        // Tapping a member without data starts no screen.
        assertEquals(null, nextScreen(info));

        // Pull to refresh asks again for what is shown.
        Object before = grid.getAdapter().getItem(0);
        pull(info);
        waitFor(() -> grid.getAdapter().getItem(0) != before);
        assertEquals(6, grid.getAdapter().getCount());

        tap(grid.getChildAt(5).findViewById(R.id.lnl_zone));
        Intent personal = nextScreen(info);
        assertEquals(PersonalInfoActivity.class.getName(), personal.getComponent().getClassName());
        // The sixth member opens personal info with its userId and temperature text as extras.
        assertEquals("106", personal.getStringExtra("userId"));
        assertEquals("36.6℃", personal.getStringExtra("temperature"));
    }

    private static void assertMember(View card, String texts, int colour, int background) {
        // Joins name, temperature and status with single spaces. The status colour is compared as
        // a resolved colour and the card background as the drawable resource it was created from.
        String shown = text(card, R.id.item_name) + " " + text(card, R.id.item_tmp) + " " + text(card, R.id.item_tt);
        assertEquals(texts, shown);
        assertEquals(card.getResources().getColor(colour), ((TextView) card.findViewById(R.id.item_tt)).getCurrentTextColor());
        assertEquals(background, shadowOf(card.findViewById(R.id.lnl_item).getBackground()).getCreatedFromResId());
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * A finger drags the grid down by 600 px and lifts; the layout starts refreshing. Robolectric
     * draws no frames, so the spinner's animation end, which calls the refresh listener, is
     * delivered to the spinner view as a drawn frame would deliver it.
     */
    private static void pull(Activity activity) throws Exception {
        ViewGroup refresh = activity.findViewById(R.id.srl_refresh);
        long t = SystemClock.uptimeMillis();
        int x = refresh.getWidth() / 2;
        // Touches near the top, then moves down in 20 px steps from 30 to 610, then lifts. This
        // gives 600 px of travel after the first move.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 610; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 610, 0));
        assertTrue(((SwipeRefreshLayout) refresh).isRefreshing());
        // onAnimationEnd is declared in View and is not public, so it is called by reflection on
        // each child that still has an animation.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i).getAnimation() != null) {
                end.invoke(refresh.getChildAt(i));
            }
        }
    }

    @Test
    public void groupWithNobodyShowsItsNameAndEmptyViews() {
        MainActivity main = overview("teacher03", "abc789").get();
        // For a user with one empty group, the group's name sits in the "all" button and no tab is
        // built.
        assertEquals("四年级二班", text(main, R.id.txt_group));
        assertEquals(0, ((CenterScrollView) main.findViewById(R.id.gtv_group)).getLinear().getChildCount());
        assertEquals("0", text(main, R.id.txt_spy));
        assertEquals(0, ((MapView) main.findViewById(R.id.mv_map)).getMap().getMapScreenMarkers().size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.inc_empty).getVisibility());
        // The empty view shows the no-temperature-alarm text, while no markers are placed and the
        // spy figure is 0.
        assertEquals("暂无体温报警", text(main, R.id.txt_nodata));

        GroupInfoActivity info = groupInfo(main);
        assertEquals("四年级二班", text(info, R.id.txt_group));
        // An empty group shows the empty view in Group info, not the network-error view.
        assertEquals(View.VISIBLE, info.findViewById(R.id.inc_empty).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.inc_network).getVisibility());
    }

    /** The server can't be reached for a pull: the network-error view; the next pull that reaches it brings the grid back. */
    @Test
    public void groupInfoShowsNetworkErrorWhenTheServerFails() throws Exception {
        // A user whose members load normally, so the error below can come only from the pull made
        // without the server.
        GroupInfoActivity info = groupInfo(overview("teacher02", "abc456").get());
        GridView grid = info.findViewById(R.id.gl_group);
        // The pull inside the block must end with the network view shown.
        withoutServer(() -> {
            pull(info);
            waitFor(() -> info.findViewById(R.id.inc_network).getVisibility() == View.VISIBLE);
        });
        System.out.println(screen(info));
        // On failure the grid is hidden and the refresh spinner is stopped.
        assertEquals(View.GONE, grid.getVisibility());
        assertFalse(((SwipeRefreshLayout) info.findViewById(R.id.srl_refresh)).isRefreshing());
        assertTrue(screen(info).contains("网络错误，请下拉刷新"));

        // This pull runs after the block, and must bring the grid back and hide the network view.
        pull(info);
        waitFor(() -> grid.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, info.findViewById(R.id.inc_network).getVisibility());
        assertEquals("周小杰", ((com.lorlelin.cryc.app.tm.entity.GroupInfoEntity) grid.getAdapter().getItem(0)).getUserName());
    }
}
