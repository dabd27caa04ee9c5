/*
 * Checks the warning lists' rules. WarnAdapter's row columns for each list code are checked cell
 * by cell, including a row recycled across codes. Through MainActivity it checks the empty view,
 * the network-error view that replaces the list, and recovery by pulling to refresh. A refused
 * token must produce a single toast. On WarnInfoActivity, the read state shows only for an SOS,
 * and a read one asks nothing. Closing that screen during the read-success dialog must end its
 * pool thread and leave nothing to fire. The h1000dp qualifier gives every test a tall screen.
 */
package com.lorlelin.cryc.app.tm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.lorlelin.cryc.app.tm.activity.MainActivity;
import com.lorlelin.cryc.app.tm.activity.WarnInfoActivity;
import com.lorlelin.cryc.app.tm.adapter.WarnAdapter;
import com.lorlelin.cryc.app.tm.entity.WarnBean;
import com.lorlelin.cryc.app.util.PreferencesUtil;
import com.lorlelin.cryc.app.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The warnings' rules: WarnAdapter's columns, the empty and error views, the read state. */
@Config(qualifiers = "h1000dp")
public class WarnRulesTest extends AppTest {

    private static WarnBean bean(String json) {
        // Gson's fromJson(String) reads leniently, so the unquoted keys and single-quoted values
        // below parse.
        return new Gson().fromJson(json, WarnBean.class);
    }

    private static String row(int code, WarnBean bean) {
        Context context = RuntimeEnvironment.getApplication();
        // Renders a single row through a fresh adapter for the given list code; the ListView
        // serves only as the parent for the row's layout.
        return cells(new WarnAdapter(context, code, Arrays.asList(bean)).getView(0, null, new ListView(context)));
    }

    /** The row's cells as "text" (colour, weight, GONE when hidden). */
    private static String cells(View view) {
        // Assumes the row's root is a LinearLayout whose children are all TextViews; any other
        // view fails the cast.
        LinearLayout row = (LinearLayout) view;
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView cell = (TextView) row.getChildAt(i);
            // Cells are separated by " | "; the first cell, the name, gets no colour.
            text.append(i == 0 ? "" : " | ").append(cell.getText());
            if (i > 0) {
                // Masking drops the alpha byte, so 0xFF333333 prints as #333333.
                text.append(String.format(" #%06X", cell.getCurrentTextColor() & 0xFFFFFF));
            }
            // Only a weight other than 1 is printed, for example " w2".
            if (((LinearLayout.LayoutParams) cell.getLayoutParams()).weight != 1) {
                text.append(" w").append((int) ((LinearLayout.LayoutParams) cell.getLayoutParams()).weight);
            }
            if (cell.getVisibility() == View.GONE) {
                text.append(" GONE");
            }
        }
        return text.toString();
    }

    @Test
    public void adapterFillsColumnsByListCode() {
        // pastTime 90 reads as 1小时前 under codes 11, 12 and 14, and as 1天 under 13; 2880 reads as
        // 2天.
        WarnBean b = bean("{userName:'甲',monitorTaskName:'一班',temperature:37.5,pastTime:90,"
                + "alarmTime:'2024-03-05 08:07:09',status:'监测中',readUserName:'王老师'}");
        // Codes 11 and 12 differ only in the temperature's colour, #F5A623 against #E53935.
        assertEquals("甲 | 一班 #333333 | 37.5℃ #F5A623 | 1小时前 #666666", row(11, b));
        assertEquals("甲 | 一班 #333333 | 37.5℃ #E53935 | 1小时前 #666666", row(12, b));
        // Code 13 shows the status in place of the temperature, each status in its own colour.
        assertEquals("甲 | 一班 #333333 | 监测中 #8E44AD | 1天 #666666", row(13, b));
        assertEquals("离线 #999999", row(13, bean("{status:'离线',pastTime:2880}")).split(" \\| ")[2]);
        // A limit of 3 keeps the last two cells together.
        assertEquals("低电 #FF7043 | 2天 #666666", row(13, bean("{status:'低电',pastTime:2880}")).split(" \\| ", 3)[2]);
        // Code 14 leaves the third cell empty and GONE.
        assertEquals("甲 | 一班 #333333 |  #333333 GONE | 1小时前 #666666", row(14, b));
        // Codes 21 and 22 show alarmTime as MM月dd日 HH:mm in a cell of weight 2.
        assertEquals("甲 | 一班 #333333 | 37.5℃ #F5A623 | 03月05日 08:07 #666666 w2", row(21, b));
        assertEquals("甲 | 一班 #333333 | 37.5℃ #E53935 | 03月05日 08:07 #666666 w2", row(22, b));
        // Code 23 drops the temperature and adds readUserName; a missing reader shows "--".
        assertEquals("甲 | 一班 #333333 | 03月05日 08:07 #666666 w2 | 王老师 #666666", row(23, b));
        assertEquals("--", row(23, bean("{alarmTime:'2024-03-05 08:07:09'}")).split(" \\| ")[3].split(" ")[0]);

        // a row recycled through codes that widen or hide cells takes code 11's columns after setData
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        // Starts at code 21 so the recycled row begins with a weight-2 cell.
        WarnAdapter adapter = new WarnAdapter(list.getContext(), 21, Arrays.asList(b));
        View recycled = adapter.getView(0, null, list);
        // Codes 23 and 14 change weights and visibility in turn; the final code 11 has to reset
        // them all, so the row must match a freshly built one.
        for (int code : new int[] {23, 14, 11}) {
            adapter.setData(code, Arrays.asList(b));
            recycled = adapter.getView(0, recycled, list);
        }
        assertEquals(row(11, b), cells(recycled));
    }

    @Test
    public void warningsShowEmptyAndErrorViewsAndRecoverOnPull() throws Exception {
        // This account's default list is empty: the empty view shows and the count is hidden.
        MainActivity main = WarnTest.openWarnings("teacher02", "abc456");
        assertEquals(View.VISIBLE, main.findViewById(R.id.inc_empty).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.txt_num).getVisibility());
        WarnTest.show(main, R.id.txt_new);
        // rows gives the header, the column titles and each row, separated by " | ".
        assertEquals("24小时内新增[1]条体温告警 | 姓名 所属组 体温 报警时间 | 周小杰 四年级一班 37.7℃ …前", WarnTest.rows(main));
        assertEquals(View.GONE, main.findViewById(R.id.inc_empty).getVisibility());
        // The server can't be reached: the network-error view replaces the list.
        withoutServer(() -> {
            // With the server unreachable, switching to the history tab ends in the network-error
            // view.
            tap(main.findViewById(R.id.txt_history));
            waitFor(() -> main.findViewById(R.id.inc_network).getVisibility() == View.VISIBLE);
        });
        assertTrue(screen(main).contains("[网络错误，请下拉刷新]"));
        assertEquals(View.GONE, main.findViewById(R.id.lv_warns).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.txt_num).getVisibility());

        // A pull with the server back hides the error view and refills the list.
        WarnTest.pull(main);
        waitFor(() -> main.findViewById(R.id.inc_network).getVisibility() == View.GONE);
        assertEquals("[1]条历史体温预警 | 姓名 所属组 体温 预警时间 | 周小杰 四年级一班 37.1℃ MM月dd日 HH:mm", WarnTest.rows(main));

        // The server refuses the token for a pull: its text is told once, the spinner stops and
        // the network-error view replaces the list.
        PreferencesUtil.put(Util.getContext(), "token", "unknown");
        // An unknown token makes the server refuse the next pull.
        WarnTest.pull(main);
        waitFor(() -> main.findViewById(R.id.inc_network).getVisibility() == View.VISIBLE);
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.srl_refresh)).isRefreshing());
        assertEquals("账号已在其他设备登录", ShadowToast.getTextOfLatestToast());
        // Exactly one toast: the refusal is reported once, not per request.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.GONE, main.findViewById(R.id.lv_warns).getVisibility());
    }

    @Test
    public void warningInfoShowsReadStateOnlyForAnUnreadSos() {
        // Logs in first so the screen can load the warning from the server.
        login("teacher01", "abc123");
        Intent pre = new Intent(RuntimeEnvironment.getApplication(), WarnInfoActivity.class)
                .putExtra("warnTabType", "预警").putExtra("collectId", "102002").putExtra("alarmId", "1");
        WarnInfoActivity info = Robolectric.buildActivity(WarnInfoActivity.class, pre).setup().get();
        waitFor(() -> ((TextView) info.findViewById(R.id.txt_name)).length() > 0);
        // A pre-warning has no read-state row.
        assertFalse(screen(info).contains("[处理状态]"));
        assertTrue(screen(info).contains("[李小红] [在线] [2021030102] [三年级一班]"));
        assertTrue(screen(info).contains("[预警] [37.1℃]"));
        ImageView portrait = info.findViewById(R.id.img_portrait);
        assertEquals(R.drawable.gender_girl, shadowOf(portrait.getDrawable()).getCreatedFromResId());

        // Already read: tapping the state asks nothing.
        Intent read = new Intent(pre).putExtra("warnTabType", "SOS报警").putExtra("collectId", "106006")
                .putExtra("alarmId", "7").putExtra("sosReadState", "已读").putExtra("sosHandler", "王老师");
        // The extras mark this SOS as already read, by a named handler.
        WarnInfoActivity readInfo = Robolectric.buildActivity(WarnInfoActivity.class, read).setup().get();
        waitFor(() -> ((TextView) readInfo.findViewById(R.id.txt_name)).length() > 0);
        tap(readInfo.findViewById(R.id.txt_read));
        // The tap opens no "read" dialog fragment.
        assertNull(readInfo.getSupportFragmentManager().findFragmentByTag("read"));
        assertTrue(screen(readInfo).contains("[已读] [查看人：] [王老师]"));
    }

    @Test
    public void readSuccessClosedWithItsScreenLeavesNothingToFire() throws Exception {
        // Counts pool threads before anything starts, so the end can check that the count comes
        // back down.
        long before = poolThreads();
        login("teacher01", "abc123");
        Intent sos = new Intent(RuntimeEnvironment.getApplication(), WarnInfoActivity.class)
                .putExtra("warnTabType", "SOS报警").putExtra("collectId", "101003").putExtra("alarmId", "6");
        ActivityController<WarnInfoActivity> controller = Robolectric.buildActivity(WarnInfoActivity.class, sos).setup();
        WarnInfoActivity info = controller.get();
        waitFor(() -> ((TextView) info.findViewById(R.id.txt_name)).length() > 0);
        tap(info.findViewById(R.id.txt_read));
        // Confirms in the "read" dialog, which leads to the read-success dialog.
        tap(((DialogFragment) info.getSupportFragmentManager().findFragmentByTag("read")).getDialog().findViewById(R.id.txt_positive));
        waitFor(() -> info.getSupportFragmentManager().findFragmentByTag("readSuccess") != null);
        // the screen closes within the dialog's 2 seconds: its timer thread ends, and nothing fires afterwards
        controller.pause().stop().destroy();
        // After destroy, the pool returns to its earlier thread count.
        waitFor(() -> poolThreads() <= before);
        // Waits out the dialog's 2 seconds, then idles the looper; anything still posted would run
        // here and throw.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
