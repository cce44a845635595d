package com.dorvoro.gps.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvoro.gps.AppHost;
import com.dorvoro.gps.Calls;
import com.dorvoro.gps.entity.UserEntity;
import com.dorvoro.gps.ui.home.HomeContract;
import com.dorvoro.gps.ui.home.HomePresenter;
import com.dorvoro.gps.util.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ApiHelperTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Saves a user with only this key, then loads page "0". The looper is idled so that the
     * request, which AppHost runs on the calling thread, and its callbacks finish before the log
     * is read.
     */
    private Calls loadHome(String loginKey) {
        UserEntity user = new UserEntity();
        user.LoginKey = loginKey;
        UserHelper.saveUserEntity(user);
        Calls calls = new Calls();
        new HomePresenter(calls.of(HomeContract.View.class)).loadHomeData("0");
        ShadowLooper.idleMainLooper();
        return calls;
    }

    @Test
    public void theServerIsTheBaseUrl() {
        ServiceUtil.setServer("127.0.0.1:8080");
        assertEquals("http://127.0.0.1:8080/", ServiceUtil.getBaseUrl());
        ServiceUtil.setServer("tracker.example");
        assertEquals("http://tracker.example/", ServiceUtil.getBaseUrl());
    }

    @Test
    public void aLostSessionReachesTheViewAndOtherFailuresDoNot() {
        Calls answered = loadHome("a1b2c3d4e5f60718293a4b5c6d7e8f90");
        assertTrue(answered.log.toString(), answered.log.contains("showLoading()")
                && answered.log.contains("hideLoading()"));
        assertTrue(answered.log.stream().anyMatch(call -> call.startsWith("notifyRecvData(")));

        // A key the server does not accept makes the presenter call onError on the view.
        assertTrue(loadHome("unknown").log.contains("onError()"));

        // Nothing answers on port 1, so the view sees only showLoading and hideLoading, with no
        // data and no onError.
        ServiceUtil.setServer("127.0.0.1:1");
        assertEquals(Arrays.asList("showLoading()", "hideLoading()"), loadHome("a1b2c3d4e5f60718293a4b5c6d7e8f90").log);
    }
}
