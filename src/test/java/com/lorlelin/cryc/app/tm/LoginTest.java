/*
 * Drives LoginActivity in Robolectric against the stub server that AppTest starts. The tests cover
 * the form's icons and button as text is typed, the protocol line and the protocol screen's
 * result, a login that stores the token and username, and errors shown under the form. open builds
 * a fresh activity and keeps it in login, which field, shown, type, loginAs and error all read, so
 * each test calls open before them.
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
import android.text.Layout;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlelin.cryc.app.tm.activity.LoginActivity;
import com.lorlelin.cryc.app.tm.activity.MainActivity;
import com.lorlelin.cryc.app.tm.activity.ProtocolActivity;
import com.lorlelin.cryc.app.tm.repository.ApiServer;
import com.lorlelin.cryc.app.util.PreferencesUtil;
import com.lorlelin.cryc.app.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


/** The login form, the protocol and logging in against the server. */
public class LoginTest extends AppTest {

    /**
     * The screen under test; each open replaces it, so the helpers always act on the newest one.
     */
    private LoginActivity login;

    private LoginActivity open() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return login;
    }

    private EditText field(int id) {
        return login.findViewById(id);
    }

    private int shown(int id) {
        return login.findViewById(id).getVisibility();
    }

    /** Types the text key by key into the field. */
    private void type(int id, String text) {
        // Appending one character at a time fires the text watchers once per key, as typing on a
        // device does, rather than once for a whole setText.
        for (char c : text.toCharArray()) {
            field(id).append(String.valueOf(c));
        }
    }

    private void loginAs(String username, String password) {
        type(R.id.edt_username, username);
        type(R.id.edt_password, password);
        tap(login.findViewById(R.id.btn_login));
    }

    private String error() {
        // The login answer arrives from an io thread, so waitFor runs the main looper until the
        // error view shows.
        waitFor(() -> shown(R.id.txt_error) == View.VISIBLE);
        return ((TextView) login.findViewById(R.id.txt_error)).getText().toString();
    }

    @Test
    public void formFollowsTheInput() {
        open();
        View button = login.findViewById(R.id.btn_login);
        assertFalse(button.isEnabled());
        // "tea" leaves the clear icon hidden; after "cher01" the name reads "teacher01" and the
        // icon shows.
        type(R.id.edt_username, "tea");
        assertEquals(View.INVISIBLE, shown(R.id.img_clear));
        type(R.id.edt_username, "cher01");
        assertEquals(View.VISIBLE, shown(R.id.img_clear));
        // "abc12" has 5 characters, so the eye icon stays hidden and the button disabled; the
        // sixth character turns both on.
        type(R.id.edt_password, "abc12");
        assertEquals(View.INVISIBLE, shown(R.id.img_watch));
        assertFalse(button.isEnabled());
        type(R.id.edt_password, "3");
        assertEquals(View.VISIBLE, shown(R.id.img_watch));
        assertTrue(button.isEnabled());

        // Each tap on the eye switches the password between plain and masked text.
        tap(login.findViewById(R.id.img_watch));
        assertFalse(field(R.id.edt_password).getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(login.findViewById(R.id.img_watch));
        assertTrue(field(R.id.edt_password).getTransformationMethod() instanceof PasswordTransformationMethod);

        // This tap turns agreement off, and the second tap below turns it on again. In between,
        // the login tap is refused with the protocol_agree toast and the screen stays open.
        tap(login.findViewById(R.id.txt_protocol));
        tap(button);
        assertEquals(login.getString(R.string.protocol_agree), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(login.isFinishing());
        tap(login.findViewById(R.id.txt_protocol));
        assertTrue(login.findViewById(R.id.txt_protocol).isActivated());

        // The clear icon empties both fields, which hides both icons and disables the button
        // again.
        tap(login.findViewById(R.id.img_clear));
        assertEquals("", field(R.id.edt_username).getText().toString());
        assertEquals("", field(R.id.edt_password).getText().toString());
        assertEquals(View.INVISIBLE, shown(R.id.img_clear));
        assertEquals(View.INVISIBLE, shown(R.id.img_watch));
        assertFalse(button.isEnabled());
    }

    @Test
    public void protocolLinkOpensProtocolAndBackAgrees() {
        open();
        TextView line = login.findViewById(R.id.txt_protocol);
        // The first tap clears agreement, so the end of the test can see the protocol screen's
        // result turn it back on.
        tap(line);
        assertFalse(line.isActivated());
        // a tap on the link (the opening activity cancels the line's pending click, as on a device)
        Layout layout = line.getLayout();
        // The touch point is the character two places before the end, placed just above its line's
        // baseline, where the test taps the link.
        int offset = line.getText().length() - 2;
        float x = line.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset);
        float y = line.getTotalPaddingTop() + layout.getLineBaseline(layout.getLineForOffset(offset)) - 2;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap that reaches the link's span.
        line.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(line.isActivated());
        // The protocol screen is started for a result, and that result is what sets agreement.
        ShadowActivity.IntentForResult opened = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(ProtocolActivity.class.getName(), opened.intent.getComponent().getClassName());

        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, opened.intent).setup().get();
        System.out.println(screen(protocol));
        assertEquals("用户协议", ((TextView) protocol.findViewById(R.id.txt_title)).getText().toString());
        tap(protocol.findViewById(R.id.img_back));
        assertTrue(protocol.isFinishing());
        // Backing out of the protocol returns RESULT_OK; handing that result to login by hand
        // activates the line.
        assertEquals(Activity.RESULT_OK, shadowOf(protocol).getResultCode());
        shadowOf(login).receiveResult(opened.intent, shadowOf(protocol).getResultCode(), shadowOf(protocol).getResultIntent());
        assertTrue(line.isActivated());
    }

    @Test
    public void logsInAndLaterRequestsCarryTheToken() {
        open();
        loginAs("teacher01", "abc123");
        // A successful login finishes the login screen, and the intent it started names
        // MainActivity.
        waitFor(login::isFinishing);
        Intent next = nextScreen(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        String token = (String) PreferencesUtil.get(Util.getContext(), "token", "");
        // The stub server's token has 32 characters; getUserInfo then answering with the nickname
        // checks that later requests carry the stored token.
        assertEquals(32, token.length());
        assertEquals("teacher01", PreferencesUtil.get(Util.getContext(), "username", ""));
        assertEquals("王老师", ApiServer.getApiService().getUserInfo().blockingFirst().getNickName());

        // A new login screen is prefilled with the stored username, so the clear icon already
        // shows.
        open();
        System.out.println(screen(login));
        assertEquals("teacher01", field(R.id.edt_username).getText().toString());
        assertEquals(View.VISIBLE, shown(R.id.img_clear));
    }

    @Test
    public void failedLoginShowsItsErrorUnderTheForm() throws Exception {
        open();
        loginAs("teacher02", "abc999");
        // A wrong password shows the converter's fixed account-or-password text under the form,
        // and the screen stays open.
        assertEquals("账号或密码错误", error());
        assertEquals("", PreferencesUtil.get(Util.getContext(), "token", "x"));
        assertFalse(login.isFinishing());

        // no server: the app's own service pointed at a local port that nothing listens on
        withoutServer(() -> {
            open();
            loginAs("teacher02", "abc456");
            // A refused connection shows the network-error text instead of a server message, and
            // the screen stays open.
            assertEquals("网络错误", error());
            assertFalse(login.isFinishing());
        });
    }
}
