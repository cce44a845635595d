/*
 * Covers resetting and changing a password: the forgotten-password flow from the login screen, the
 * same flow reached from the 我的 tab for an account with a mobile, and the plain change screen for
 * one without. The helpers fill fields and click in a fixed order. First come the mobile, next,
 * send code, the code the host's server recorded for that mobile, and next again. Then the new
 * password goes in twice and is submitted. After a change each test logs in again through the host
 * to show which password the server now accepts.
 */
package com.dorvoro.gps.ui.pwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.dorvoro.gps.AppHost;
import com.dorvoro.gps.R;
import com.dorvoro.gps.ui.login.NewLoginActivity;
import com.dorvoro.gps.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * The mobile that confirmMobile types and whose texted code it reads back from the server; the
     * resets that follow are checked by logging in as demo.
     */
    private static final String MOBILE = "13800000001";
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** From the forgotten-password screen: the mobile, then the texted code (or a wrong one). */
    private void confirmMobile(Activity forget, boolean rightCode) {
        type(forget, R.id.account_number_et, MOBILE);
        AppHost.click(forget.findViewById(R.id.account_next_btn));
        // The code has to be sent before smsCode can read it for this mobile.
        AppHost.click(forget.findViewById(R.id.vcode_send_tv));
        String code = host.server.smsCode(MOBILE);
        // The wrong code is the right one plus one, wrapped at a million and zero-padded to six
        // digits, so it always differs but keeps the length: 123456 becomes 123457 and 999999
        // becomes 000000.
        type(forget, R.id.vcode_et, rightCode ? code : String.format(Locale.ROOT, "%06d", (Integer.parseInt(code) + 1) % 1000000));
        AppHost.click(forget.findViewById(R.id.vcode_next_btn));
    }

    private static void newPassword(Activity activity, String password) {
        type(activity, R.id.pwd_new_et, password);
        // On this step the confirmation field has the id vcode_et, the same id as the code field
        // of the step before.
        type(activity, R.id.vcode_et, password);
        AppHost.click(activity.findViewById(R.id.vcode_btn));
    }

    /** Me's 修改密码 on the main screen of a fresh login of account. */
    private Activity changeFromMe(String account, String password) throws Exception {
        Activity main = host.login(account, password);
        AppHost.tab(main, R.id.main_tl, 4);
        // self_up_pwd leads to a different screen per account: the tests get ForgetPwdActivity for
        // demo and ChangePasswordActivity for sz_admin.
        AppHost.click(main.findViewById(R.id.self_up_pwd));
        return host.follow(main);
    }

    @Test
    public void aForgottenPasswordIsResetBySmsFromTheLoginScreen() throws Exception {
        host.granted();
        Activity login = host.launchAsUser();
        AppHost.click(login.findViewById(R.id.login_forget_pwd_tv));
        Activity forget = host.follow(login);
        confirmMobile(forget, true);
        newPassword(forget, "654321");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // One second of looper time lets the screen finish after its success toast.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(forget.isFinishing());
        // The old password now fails with the error toast, and login stays on NewLoginActivity.
        assertTrue(host.login("demo", "123456") instanceof NewLoginActivity);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(host.login("demo", "654321") instanceof MainActivity);
    }

    @Test
    public void fromMeAWrongCodeAndTheOldPasswordAreRefused() throws Exception {
        Activity forget = changeFromMe("demo", "123456");
        assertTrue(forget instanceof ForgetPwdActivity);
        // A wrong code keeps the flow at the code step, so the right code is typed and sent again
        // below.
        confirmMobile(forget, false);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.vcode_et, host.server.smsCode(MOBILE));
        AppHost.click(forget.findViewById(R.id.vcode_next_btn));
        // Reusing the current password starts no screen; a different one then leads back to the
        // login screen.
        newPassword(forget, "123456");
        assertNull(shadowOf(forget).getNextStartedActivity());
        newPassword(forget, "654321");
        assertTrue(host.follow(forget) instanceof NewLoginActivity);
        assertTrue(host.login("demo", "654321") instanceof MainActivity);
    }

    @Test
    public void anAccountWithoutMobileChangesItsPasswordAndLogsInAgain() throws Exception {
        Activity change = changeFromMe("sz_admin", "111111");
        assertTrue(change instanceof ChangePasswordActivity);
        newPassword(change, "777777");
        assertTrue(host.follow(change) instanceof NewLoginActivity);
        assertTrue(host.login("sz_admin", "777777") instanceof MainActivity);
    }

    @Test
    public void aChangedPasswordLogsOutAlsoWhenThePushIdIsNotCleared() throws Exception {
        Activity change = changeFromMe("sz_admin", "111111");
        type(change, R.id.pwd_new_et, "777777");
        type(change, R.id.vcode_et, "777777");
        // The click uses performClick directly, and the host goes offline before the looper is
        // idled, so the work the click queued runs while offline; the change still has to end on
        // the login screen.
        change.findViewById(R.id.vcode_btn).performClick();
        host.offline(true);
        ShadowLooper.idleMainLooper();
        assertTrue(host.follow(change) instanceof NewLoginActivity);
    }

    /** The old password again gets errCode 1002: the screen stays (its toast is the library's, shown at most every 1.5 s). */
    @Test
    public void theOldPasswordIsNoNewOne() throws Exception {
        Activity change = changeFromMe("sz_admin", "111111");
        // Submitting the current password as the new one starts nothing and leaves the screen
        // open.
        newPassword(change, "111111");
        assertNull(shadowOf(change).getNextStartedActivity());
        assertFalse(change.isFinishing());
    }
}
