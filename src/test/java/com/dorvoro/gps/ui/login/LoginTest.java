/*
 * Covers the password and SMS paths of the login screen. setUp grants permissions through
 * host.granted, starts NewLoginActivity directly and ticks the agreement box, so each test can log
 * in unless it unticks that box. Success is read from the Intent the login screen starts and from
 * UserHelper's stored user, which stays null on each refused login.
 */
package com.dorvoro.gps.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorvoro.gps.AppHost;
import com.dorvoro.gps.R;
import com.dorvoro.gps.ui.main.MainActivity;
import com.dorvoro.gps.util.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private AppHost host;
    private Activity login;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.granted();
        login = host.start(new Intent(host.app, NewLoginActivity.class));
        ((CheckBox) login.findViewById(R.id.check_user)).setChecked(true);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Drains the main looper after the click, so the handlers and callbacks the click posted have
     * run before the next step reads the screen.
     */
    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private Intent passwordLogin(String account, String password) {
        type(login, R.id.login_pwd_un_et, account);
        type(login, R.id.login_pwd_code_et, password);
        click(login, R.id.login_btn);
        // Null when the login screen started nothing, which the refused cases assert.
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void anAccountLogsInWithItsPassword() {
        assertEquals(MainActivity.class.getName(), passwordLogin("demo", "123456").getComponent().getClassName());
        assertEquals("demo", UserHelper.getUserEntity().userName);
        assertTrue(UserHelper.isNormal());
    }

    @Test
    public void aPlateLogsInOnTheSecondTryAsASingleObject() {
        assertEquals(MainActivity.class.getName(), passwordLogin("粤B12345", "888888").getComponent().getClassName());
        // The route to MainActivity is the same, but isNormal is false here and true for demo.
        assertFalse(UserHelper.isNormal());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        assertNull(passwordLogin("demo", "654321"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(UserHelper.getUserEntity());
    }

    @Test
    public void withoutTheAgreementNothingIsSent() {
        ((CheckBox) login.findViewById(R.id.check_user)).setChecked(false);
        assertNull(passwordLogin("demo", "123456"));
        assertNull(UserHelper.getUserEntity());
    }

    private void smsLogin(String mobile) {
        // login_type_tv switches the form to mobile and code. The code is then requested with
        // login_code_tv and read back from host.server.smsCode for that number, so the typed code
        // is the one just sent.
        click(login, R.id.login_type_tv);
        type(login, R.id.login_mobile_et, mobile);
        click(login, R.id.login_code_tv);
        type(login, R.id.login_phone_code_et, host.server.smsCode(mobile));
        click(login, R.id.login_btn);
    }

    @Test
    public void aBoundMobileLogsInWithTheTextedCode() {
        smsLogin("13800000001");
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13800000001", UserHelper.getUserEntity().mobile);
    }

    @Test
    public void anUnboundMobileIsBoundToAnAccountAndLogsIn() throws Exception {
        smsLogin("13900000009");
        // An unbound number raises a dialog, and its positive button leads to the binding screen,
        // where an existing account and password are typed.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Activity tide = host.start(shadowOf(login).getNextStartedActivity());
        type(tide, R.id.account_et, "demo");
        type(tide, R.id.pwd_et, "123456");
        click(tide, R.id.tide_btn);
        // Advances the looper one second, so delayed posts after binding run before the started
        // activity is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(tide).getNextStartedActivity().getComponent().getClassName());
        // The new mobile ends up on the stored user, so binding attached it to the account that
        // logged in.
        assertEquals("13900000009", UserHelper.getUserEntity().mobile);
    }
}
