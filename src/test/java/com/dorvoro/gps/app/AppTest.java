/*
 * Checks that Robolectric creates the manifest's App, that App started push so a registration id
 * exists, and that AppManager's killAll finishes an activity created afterwards.
 */
package com.dorvoro.gps.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;

import com.solvatro.fk.app.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void theManifestsAppStartsPushAndTracksActivities() {
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        assertFalse(JPushInterface.getRegistrationID(App.getInstance()).isEmpty());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The test never registers the activity itself, so its finishing shows that AppManager
        // tracks activities as they are created.
        AppManager.getInstance().killAll();
        assertTrue(activity.isFinishing());
    }
}
