/*
 * Robolectric tests of where the app's start leads. A first start accepts the agreement and shows
 * login, and a saved session that the server accepts opens the main screen. Each test has its own
 * AppHost and stops it afterwards.
 */
package com.dorvoro.gps;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorvoro.gps.entity.UserEntity;
import com.dorvoro.gps.ui.login.NewLoginActivity;
import com.dorvoro.gps.ui.main.MainActivity;
import com.dorvoro.gps.util.UserHelper;
import com.solvatro.fk.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void firstStartAcceptsTheAgreementAndShowsLogin() throws Exception {
        host.granted();
        assertTrue(host.launchAsUser() instanceof NewLoginActivity);
        // The agreement dialog's button is expected to store USER_AGREEMENT as true.
        assertTrue(SPUtil.getBooleanSF(host.app, "USER_AGREEMENT", false));
    }

    @Test
    public void savedSessionThatTheServerAcceptsShowsMain() throws Exception {
        host.granted();
        // With the agreement already stored no dialog appears, so the test uses plain launch and
        // follow instead of launchAsUser.
        SPUtil.setBooleanSF(host.app, "USER_AGREEMENT", true);
        UserEntity saved = new UserEntity();
        saved.LoginKey = "a1b2c3d4e5f60718293a4b5c6d7e8f90";
        saved.userName = "demo";
        UserHelper.saveUserEntity(saved);
        Activity main = host.follow(host.launch());
        assertTrue(main instanceof MainActivity);
        assertTrue(!main.isFinishing());
    }
}
