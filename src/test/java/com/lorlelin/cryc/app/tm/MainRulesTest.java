/*
 * Checks the main screen's edge rules against the running app. When an update carries the same
 * version, no new dialog appears; when it carries a newer version and the download fails, the app
 * shows the failure toast and closes the dialog. It also checks how role and groups are read from
 * the server's user JSON, which portrait MyFragment picks for each gender value, and that a stored
 * expired token leaves the screen without content or update dialog. The screen tests start from
 * MainTest.main, which logs in and waits for the overview and the update dialog.
 */
package com.lorlelin.cryc.app.tm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorlelin.cryc.app.adapter.MyTypeFactoryAdapter;
import com.lorlelin.cryc.app.tm.activity.MainActivity;
import com.lorlelin.cryc.app.tm.dialog.UpdateDialog;
import com.lorlelin.cryc.app.tm.entity.DownloadEntity;
import com.lorlelin.cryc.app.tm.entity.UserInfoEntity;
import com.lorlelin.cryc.app.tm.fragment.MyFragment;
import com.lorlelin.cryc.app.tm.update.DownloadService;
import com.lorlelin.cryc.app.util.PreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's rules: the update check and a failed download, the user's
 * role and groups, the portrait by gender, an expired login.
 */
public class MainRulesTest extends AppTest {

    /** The Gson that the app's converter reads the server's answers with. */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapterFactory(new MyTypeFactoryAdapter()).create();

    /**
     * Builds a DownloadEntity from server-shaped JSON. The version is pasted in raw, so callers
     * pass it with its quotes (for example "\"1.0.4\""), while the url is quoted here.
     */
    private static DownloadEntity download(String version, String url) {
        return GSON.fromJson("{\"versionUpdateId\":2,\"version\":" + version + ",\"info\":\"\",\"url\":\"" + url + "\"}",
                DownloadEntity.class);
    }

    @Test
    public void noDialogWhenVersionsMatchAndFailedDownloadToasts() {
        MainActivity main = MainTest.main("teacher01", "abc123");
        // MainTest.main already waits for an update dialog, so the count taken here includes it,
        // and the checks below compare against it rather than against zero.
        int dialogs = dialogs(main).size();
        // The server base comes from the haep.url system property. The assertion after it requires
        // that this version adds no dialog.
        main.updateApk(download("\"1.0.3\"", System.getProperty("haep.url") + "download/tm.apk"));
        // Runs any posted fragment transaction, so a dialog that would be added is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dialogs, dialogs(main).size());

        Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not bind services by itself, so the binder returned by a created
        // DownloadService is registered for the download to reach.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.buildService(DownloadService.class).create().get().onBind(null));
        // nothing listens on port 1: the download fails as it does without network
        main.updateApk(download("\"1.0.4\"", "http://127.0.0.1:1/haep/app/download/tm.apk"));
        shadowOf(Looper.getMainLooper()).idle();
        List<UpdateDialog> shown = dialogs(main);
        // The newer version must add exactly one dialog, and the last fragment in the list is
        // taken as that dialog.
        assertEquals(dialogs + 1, shown.size());
        UpdateDialog dialog = shown.get(shown.size() - 1);
        // The positive button starts the download, which fails at once because the port refuses
        // the connection.
        tap(dialog.getDialog().findViewById(R.id.txt_positive));
        String fail = app.getString(R.string.download_fail);
        // The failure is seen only through the latest toast, whose text must equal the
        // download_fail resource.
        waitFor(() -> fail.equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the dialog must be removed from its fragment manager.
        assertFalse(dialog.isAdded());
    }

    /**
     * Collects the UpdateDialog fragments from the activity's support fragment manager, in the
     * order that manager returns them.
     */
    private static List<UpdateDialog> dialogs(MainActivity main) {
        List<UpdateDialog> dialogs = new ArrayList<>();
        main.getSupportFragmentManager().getFragments().forEach(f -> {
            if (f instanceof UpdateDialog) dialogs.add((UpdateDialog) f);
        });
        return dialogs;
    }

    @Test
    public void roleIsTheFirstAndGroupsSkipEmptyEntries() {
        // Two roles, then groups with a valid entry, a null entry and an entry whose name is null.
        UserInfoEntity user = GSON.fromJson("{\"roles\":[{\"roleName\":\"班主任\"},{\"roleName\":\"教师\"}],"
                + "\"monitorTask\":[{\"monitorTaskId\":11,\"monitorTaskName\":\"三年级一班\"},null,"
                + "{\"monitorTaskId\":12,\"monitorTaskName\":null}]}", UserInfoEntity.class);
        // The role is the first role's name, and the second role is ignored.
        assertEquals("班主任", user.getRole());
        List<UserInfoEntity.MonitorTaskEntity> groups = user.getGroup();
        // The null entry is dropped, so three JSON entries give two groups.
        assertEquals(2, groups.size());
        // A group with a null name is shown as "--".
        assertEquals("--", groups.get(1).getMonitorTaskName());
        // Both an empty roles array and a missing roles field give an empty role rather than null
        // or an exception.
        assertEquals("", GSON.fromJson("{\"roles\":[],\"monitorTask\":[]}", UserInfoEntity.class).getRole());
        assertEquals("", GSON.fromJson("{\"monitorTask\":[]}", UserInfoEntity.class).getRole());
    }

    @Test
    public void portraitIsManOnlyForGenderZero() {
        MainActivity main = MainTest.main("teacher01", "abc123");
        // Each pass replaces the content with a fresh MyFragment for one gender value. commitNow
        // makes the portrait view exist before it is read.
        int[] portraits = new int[2];
        String[] genders = {"0", null};
        for (int i = 0; i < 2; i++) {
            main.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frm_fragment, MyFragment.newInstance("李老师", "年级组长", genders[i])).commitNow();
            portraits[i] = shadowOf(((ImageView) main.findViewById(R.id.img_gender)).getDrawable()).getCreatedFromResId();
        }
        // Only "0" gives the man's portrait, and null falls to the woman's.
        assertEquals(R.drawable.portrait_man, portraits[0]);
        assertEquals(R.drawable.portrait_woman, portraits[1]);
    }

    @Test
    public void expiredLoginShowsServerTextAndNoOverview() {
        Application app = RuntimeEnvironment.getApplication();
        // Skips login and stores a token, so MainActivity starts with it as if a session existed.
        PreferencesUtil.put(app, "token", "expired");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String expired = app.getString(R.string.remote_login);
        // The expiry is seen as a toast equal to the remote_login string.
        waitFor(() -> expired.equals(ShadowToast.getTextOfLatestToast()));
        // With the expired login, neither the content fragment nor the update dialog may appear.
        assertNull(MainTest.content(main));
        assertTrue(MainTest.update(main) == null);
    }
}
